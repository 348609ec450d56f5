/*
 * Represents a home or a sub-area: identity, name, image, counts of devices, members and rooms, a
 * member list, role and type classifications, a sort value and a selection flag. getHomdId returns
 * the object's own id when its type is named HOME and its parentId otherwise. Every other accessor
 * passes its field straight through.
 */
package org.evdeno.wei.vlife.models;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.List;

public class HomeModel extends BaseModel {
    private String createDateTime;
    private TypeModel currentRole;
    /**
     * deviceCount, memberCount and roomCount are stored counts. They are not computed from members
     * or any list here, so they can differ from getMembers().size().
     */
    private int deviceCount;
    private boolean forbidden;
    private String id;
    private String imageUrl;
    private boolean isShare;
    private int memberCount;
    private List<UserInfoModel> members;
    private String name;
    private String parentId;
    private int roomCount;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected = false;
    private int sort;
    private TypeModel type;

    public String getCreateDateTime() {
        return createDateTime;
    }

    public TypeModel getCurrentRole() {
        return currentRole;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    /**
     * Example: a type name of "HOME" returns id, while any other name returns parentId. A null
     * name is mapped to "" by getOrDefault and also returns parentId. type itself must be set
     * before calling, because its getName is called unconditionally.
     */
    public String getHomdId() {
        final String HOME = "HOME";
        if(HOME.equals(ObjectUtils.getOrDefault(type.getName(),""))){
            return id;
        }else {
            return parentId;
        }
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<UserInfoModel> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public int getSort() {
        return sort;
    }

    public TypeModel getType() {
        return type;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public void setCurrentRole(TypeModel currentRole) {
        this.currentRole = currentRole;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMembers(List<UserInfoModel> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(TypeModel type) {
        this.type = type;
    }
}
