/*
 * Holds one user's profile: names, contact data, ID document, typed role, type, gender and state,
 * photos, notification flags, counts and a list of homes. The caller fills it through setters or,
 * for the mapped id field, through Gson. It also carries a selection flag that the caller toggles
 * with setSelected. No method validates or derives any field.
 */
package org.evdeno.wei.vlife.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息数据model
 */

public class UserInfoModel extends BaseModel {
    /**
     * 姓名
     */
    private String name;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 用户名
     */
    private String username;

    /**
     * Gender, ID card type, user type, role and state are TypeModel objects, each holding a key
     * and a name.
     */
    private TypeModel gender;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 证件类型
     */
    private TypeModel idCardType;
    /**
     * 证件号码
     */
    private String certificateNumber;
    /**
     * Gson reads and writes this field under the JSON name "id", while the Java accessors use
     * getUserId and setUserId.
     */
    @SerializedName("id")
    private String userId;
    private TypeModel userType;
    private TypeModel role;
    private String jiGuangUserKey;
    private TypeModel state;
    /**
     * 个人照片ID
     */
    private String profilePhotoId;

    /**
     * The profile photo URL is set separately from profilePhotoId, and the class never derives one
     * from the other.
     */
    private String profilePhotoUrl;
    /**
     * 其他照片地址
     */
    private String otherPhotoUrl;
    /**
     * Both flags default to false until set.
     */
    private boolean isCall;
    private boolean isSms;
    /**
     * 设备数量
     */
    private String deviceCount;
    /**
     * 场景数量
     */
    private String homeCount;
    /**
     * Stays null until setRoom is called.
     */
    private List<HomeModel> room;
    /**
     * The explicit false matches Java's default for a boolean field.
     */
    private boolean isSelected = false;

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getDeviceCount() {
        return deviceCount;
    }

    public String getEmail() {
        return email;
    }

    public TypeModel getGender() {
        return gender;
    }

    public String getHomeCount() {
        return homeCount;
    }

    public TypeModel getIdCardType() {
        return idCardType;
    }

    /**
     * identificationNumber is a separate field from certificateNumber, declared at the end of the
     * class; each has its own accessors and neither is copied to the other.
     */
    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public String getJiGuangUserKey() {
        return jiGuangUserKey;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOtherPhotoUrl() {
        return otherPhotoUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePhotoId() {
        return profilePhotoId;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public TypeModel getRole() {
        return role;
    }

    public List<HomeModel> getRoom() {
        return room;
    }

    public TypeModel getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public TypeModel getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }


    /**
     * The accessors drop the "is" prefix, so the bean properties are "call", "sms" and "selected".
     */
    public boolean isCall() {
        return isCall;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSms() {
        return isSms;
    }

    public void setCall(boolean call) {
        isCall = call;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    /**
     * The device and home counts are strings, so any arithmetic needs parsing by the caller.
     */
    public void setDeviceCount(String deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(TypeModel gender) {
        this.gender = gender;
    }

    public void setHomeCount(String homeCount) {
        this.homeCount = homeCount;
    }

    public void setIdCardType(TypeModel idCardType) {
        this.idCardType = idCardType;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setJiGuangUserKey(String jiGuangUserKey) {
        this.jiGuangUserKey = jiGuangUserKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOtherPhotoUrl(String otherPhotoUrl) {
        this.otherPhotoUrl = otherPhotoUrl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfilePhotoId(String profilePhotoId) {
        this.profilePhotoId = profilePhotoId;
    }

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }

    public void setRole(TypeModel role) {
        this.role = role;
    }

    public void setRoom(List<HomeModel> room) {
        this.room = room;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSms(boolean sms) {
        isSms = sms;
    }

    public void setState(TypeModel state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(TypeModel userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 证件号码
     */
    private String identificationNumber;
}
