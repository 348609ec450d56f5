/*
 * Holds only static int fields that other code passes around as parameters; it has no methods and
 * no instance state. The groups are log output bit flags, network connection types, channel
 * upgrade states, upgrade progress steps, and a long run of parameter indices for user, ability,
 * configuration and operation requests. Values repeat across groups: 1 is LOG_UI_MSG,
 * ENET_TYPE_WIFI, EDUT_DEV_CLOUD, EUPGRADE_STEP_DOWN and USER. An int therefore has meaning only
 * within the group the receiving code expects. Every field except INDEX is static final with a
 * literal value, so Java inlines it into the classes that use it.
 */
package com.lib;

/**
 * 用于传递参数
 */

public class ECONFIG {

    /***
     * 日志的输出选择
     */
    public static final int NOTHING = 0x0000;        // 无
    /**
     * Each log selection value is a single bit (0x1, 0x2, 0x4), so the values can be OR-ed into
     * one mask and tested with AND. For example, LOG_UI_MSG | LOG_FILE gives 0x0003, and 0x0003 &
     * LOG_NET_MSG is 0, so SDK messages are off in that mask. NOTHING is the mask with no bits
     * set.
     */
    public static final int LOG_UI_MSG = 0x0001;    // 打印界面消息
    public static final int LOG_FILE = 0x0002;        // 打印LOG日志
    /**
     * A further log flag would keep the single-bit scheme only as 0x0008. A value such as 0x0003
     * would be the same as LOG_UI_MSG combined with LOG_FILE.
     */
    public static final int LOG_NET_MSG = 0x0004;    // 打印SDK消息

    /**
     * UNKNOWN is 0, and the other network types are 1, 2 and 4, one bit each. Because 3 is
     * skipped, a value of 3 matches ENET_TYPE_WIFI | ENET_TYPE_MOBILE as a bit mask rather than
     * naming a type of its own.
     */
    public static final int ENET_TYPE_UNKNOWN = 0;
    public static final int ENET_TYPE_WIFI = 1;
    public static final int ENET_TYPE_MOBILE = 2;
    //检测到网线
    public static final int ENET_TYPE_NET_LINE = 4;

    //EDUT_NONE 表示这个通道没有595设备
    public static final int EDUT_NONE = 0;
    //EDUT_DEV_CLOUD表示595在线但是本地没有离线升级包, 这种情况不支持595远程升级
    public static final int EDUT_DEV_CLOUD = 1;
    //EDUT_LOCAL_NEED_DOWN 需要升级还没有下载的状态
    public static final int EDUT_LOCAL_NEED_DOWN = 2;
    //EDUT_LOCAL_DOWN_COMPLETE 已经下载完毕
    public static final int EDUT_LOCAL_DOWN_COMPLETE = 3;

    /*
      *正在下载数据包
      */
    public static final int EUPGRADE_STEP_DOWN = 1;

    /*
    *正在上传数据包
    */
    public static final int EUPGRADE_STEP_UP = 2;
    /*
    *数据包传输完成，等待设备升级完成
    */
    public static final int EUPGRADE_STEP_UPGRADE = 3;
    /*
    *成功
    */
    public static final int EUPGRADE_STEP_COMPELETE = 10;
    //==================参数索引NAME_TO_INDEX===================

    /**
     * 条件过滤参数  NET_QUERY_LOG_PARAM
     */
    public static final int USER = 0x0001;
    /**
     * The parameter indices start at USER and count up by one. The differing number of leading
     * zeros (0x0001 here, 0x002 below) does not change the values. Adding an index means picking a
     * value that no other index in this run already uses.
     */
    public static final int ADD_USER =	0x002;
    public static final int MODIFY_USER =0x003;
    public static final int DELETE_USER =0x004;
    public static final int ADD_GROUP =	0x005;
    public static final int MODIFY_GROUP =	0x006;
    public static final int DELETE_GROUP =	0x007;
    /**
     * MODIFY_PSW = 8 closes the user and group operations. The ability queries continue straight
     * on from 9.
     */
    public static final int MODIFY_PSW =	0x008;

    /**
     * The ability indices ABILITY_SYSFUNC through ABILITY_TALK take the values 0x009 to 0x010,
     * which is 9 to 16.
     */
    public static final int ABILITY_SYSFUNC = 0x009;//设备系统能力
    public static final int ABILTY_ENCODE	= 0x00A;//编码能力
    public static final int ABILITY_PTZPRO	= 0x00B;//PTZ协议能力
    public static final int ABILITY_COMMPRO	= 0x00C;// 232串口功能
    public static final int ABILITY_MOTION_FUNC = 0x00D;//移动侦测窗口个数
    public static final int ABILITY_BLIND_FUNC = 0x00E;//遮挡区域个数
    public static final int ABILITY_DDNS_SERVER = 0x00F;//DDNS服务器能力
    public static final int ABILITY_TALK = 0x010;//语音对讲能力
    // 新增加表格
    public static final int SYSINFO = 0x011;// 系统属性
    /**
     * The configuration table indices run from SYSINFO at 0x011 up to DEFAULT at 0x021 (33)
     * without a gap.
     */
    public static final int SYSNORMAL = 0x012;// 一般属性
    public static final int SYSENCODE = 0x013;// 编码信息
    public static final int SYSNET = 0x014;//网络设置
    public static final int PTZ = 0x015;// PTZ
    public static final int COMM = 0x016;// 232串口
    public static final int RECORD = 0x017;// 录象
    public static final int MOTION = 0x018;// 动态检测
    public static final int SHELTER = 0x019;// 遮挡
    public static final int VIDEO_LOSS = 0x01A;// 视频丢失
    public static final int ALARM_IN = 0x01B;// 外部报警
    public static final int ALARM_OUT = 0x01C;//外部输出
    public static final int DISK_MANAGER = 0x01D;//硬盘管理
    public static final int OUT_MODE = 0x01E;//外部视频输出模式
    public static final int CHANNEL_NAME = 0x01F;//通道名称
    public static final int AUTO = 0x020;//自动维护
    public static final int DEFAULT = 0x021;//恢复默认设置
    //==================新增加表格==============================
    public static final int DISK_INFO = 0x022;//硬盘信息
    /**
     * The second table continues the same sequence from DISK_INFO at 0x022 (34), so indices from
     * both tables share one number space.
     */
    public static final int LOG_INFO = 0x023; //日志信息
    public static final int NET_IPFILTER = 0x024;//网络访问过滤配置
    public static final int NET_DHCP = 0x025;//DHCP
    public static final int NET_DDNS = 0x026;//DDNS
    public static final int NET_EMAIL = 0x027;//EMAIL
    public static final int NET_MULTICAST = 0x028;//组播
    public static final int NET_NTP = 0x029;//NTP
    public static final int NET_PPPOE = 0x02A;//PPPoE
    public static final int NET_DNS = 0x02B;//DNS
    public static final int NET_FTPSERVER = 0x02C;//Ftp服务器
    public static final int SYS_TIME = 0x02D;//系统时间
    /**
     * CLEAR_LOG and REBOOT_DEV name actions rather than stored settings, but they are drawn from
     * the same index sequence as the settings.
     */
    public static final int CLEAR_LOG = 0x02E;//清除日志
    public static final int REBOOT_DEV = 0x02F;//重启设备
    public static final int ABILITY_LANG = 0x030;//语言能力
    public static final int VIDEO_FORMAT = 0x031;//视频制式
    public static final int COMBINEENCODE = 0x032;//已组合通道
    /**
     * EXPORT, IMPORT and LOG_EXPORT are consecutive values, 0x033 to 0x035, and sit among the
     * configuration indices.
     */
    public static final int EXPORT = 0x033;//导出配置文件
    public static final int IMPORT = 0x034;//导入配置文件
    public static final int LOG_EXPORT = 0x035;//导出日志
    public static final int COMBINEENCODEMODE = 0x036;//组合模式
    public static final int WORK_STATE = 0x037;//设备工作状态

    /**
     * ABILITY_LANGLIST is 0x038, which follows WORK_STATE at 0x037 directly despite the blank line
     * between them.
     */
    public static final int ABILITY_LANGLIST = 0x038;//支持的语言列表
    public static final int NET_ARSP = 0x039;		// 地址解析ARSP
    public static final int SNAP_STORAGE = 0x03A;		// 抓图存储点
    public static final int NET_3G = 0x03B;		// 3G无线连接信息
    public static final int NET_MOBILE = 0x03C;		//手机监控模式
    public static final int UPGRADEINFO = 0x03D;	//获取当前升级信息
    public static final int NET_DECODER = 0x03E;		//解码器配置信息
    public static final int ABILITY_VSTD = 0x03F;		//设备支持的视频制式
    /**
     * ABILITY_VSTD (0x03F) and CFG_ABILITY_VSTD (0x040) carry the same description but have
     * different values. They are two distinct indices.
     */
    public static final int CFG_ABILITY_VSTD = 0x040;	//设备支持的视频制式
    public static final int NET_UPNP = 0x041;		//UPNP
    public static final int NET_WIFI = 0x042;		//无线连接信息
    public static final int NET_WIFI_AP_LIST = 0x043;//搜索到的AP列表
    public static final int SYSENCODE_SIMPLIIFY = 0x044;//简约编码参数
    public static final int ALARM_CENTER = 0x045;	//报警中心配置
    public static final int NET_ALARM = 0x046;		//报警服务器配置信息
    public static final int NET_MEGA = 0x047;    //网络平台
    public static final int NET_XINGWANG = 0x048;
    public static final int NET_SHISOU = 0x049;
    public static final int NET_VVEYE = 0x04A;	// VVEYE
    public static final int NET_PHONEMSG = 0x04B;//<! 手机短信
    public static final int NET_PHONEMEDIAMSG = 0x04C;	//<! 手机Mail
    public static final int VIDEO_PREVIEW = 0x04D; //<! 视频预览配置
    /**
     * NET_DECODER, NET_DECODER_V2 and NET_DECODER_V3 are three separate indices: 0x03E, 0x04E and
     * 0x04F.
     */
    public static final int NET_DECODER_V2 = 0x04E; //<! 解码器配置
    public static final int NET_DECODER_V3 = 0x04F; //<! 解码器配置新增当前客户端IP
    public static final int ABILITY_SERIALNO = 0x050;//<! 设备序列号
    public static final int NET_RTSP = 0x051;		//<! RTSP
    public static final int GUISET = 0x052;	//<! GUISET 菜单透明化
    public static final int CATCHPIC = 0x053;       //<! 抓图还分辨率
    public static final int VIDEOCOLOR = 0x054;	    //<! 视频颜色的属性值
    public static final int COMM485 = 0x055; //<! 485串口
    /**
     * COMFIG_ABILITY_COMMPRO485 is 0x056, the value right after COMM485 at 0x055.
     */
    public static final int COMFIG_ABILITY_COMMPRO485 = 0x056; // 485串口功能
    public static final int SYS_TIME_NORTC = 0x057;//<! 系统时间
    public static final int REMOTECHANNEL = 0x058;// 主机码流
    public static final int OPENTRANSCOMCHANNEL = 0x059;	//透明串口通道
    public static final int CLOSETRANSCOMCHANNEL = 0x05A;	//关闭透明串口通道
    public static final int SERIALWIRTE = 0x05B;		//串口写数据
    public static final int SERIALREAD = 0x05C;	//串口透传数据
    public static final int CHANNELTILE_DOT = 0x05D;//<!汉字叠加
    public static final int CAMERA = 0x05E;
    public static final int ABILITY_CAMERA = 0x05F;
    public static final int BUGINFO = 0x060;
    public static final int STORAGENOTEXIST = 0x061;    //<! 存储设备不存在
    public static final int STORAGELOWSPACE = 0x062;    //<! 存储设备低容量
    public static final int STORAGEFAILURE = 0x063;    //<! 存储设备故障
    public static final int NETIPCONFLICT = 0x064;    //<! 网络IP 地址冲突
    public static final int NETABORT = 0x065;    //<!网络断网
    public static final int CHNSTATUS = 0x066;	//<!通道状态
    public static final int CHNMODE = 0x067;   //<!通道模式
    public static final int NET_DAS = 0x068;  //<!DAS参数协议
    public static final int CAR_INPUT_EXCHANGE = 0x069;
    public static final int DELAY_TIME = 0x06A;//<!录像延时停止
    public static final int NET_ORDER = 0x06B; //<!双通道视频平台
    /**
     * NET_ORDER (0x06B) and ABILITY_NETORDER (0x06C) share a description but are separate
     * consecutive indices.
     */
    public static final int ABILITY_NETORDER = 0x06C; //<!双通道视频平台
    public static final int CARPLATE = 0x06D; //<!车牌字符叠加
    public static final int LOCALSDK_NET_PLATFORM = 0x06E; //<!网络平台
    public static final int GPS_TIMING = 0x06F; //<!GPS校时
    public static final int VIDEO_ANALYZE = 0x070;	//<!视频分析
    public static final int GODEYE_ALARM =0x071;	//神眼报警
    public static final int NAT_STATUS_INFO =0x072;	//NAT内网穿透
    public static final int BUGINFOSAVE = 0x073; //<! 是否保存升级的文件
    public static final int MEDIA_WATERMARK = 0x074;//<! 多媒体数据水印功能
    public static final int ENCODE_STATICPARAM  = 0x075;//<! 编码参数改进
    public static final int LOSS_SHOW_STR = 0x076;//<! 丢失配置先在矩阵上
    public static final int DIGMANAGER_SHOW = 0x077;	//数字通道显示/不显示编号
    public static final int ABILITY_ANALYZEABILITY = 0x078;//视频智能分析能力
    public static final int VIDEOOUT_PRIORITY	= 0x079;//视频优先输出
    public static final int NAT = 0x07A;
    public static final int CPCINFO = 0x07B;
    public static final int STORAGE_POSITION = 0x07C;
    public static final int ABILITY_CARSTATUSNUM = 0x07D;
    public static final int VPN = 0x07E;
    public static final int VIDEOOUT = 0x07F;
    public static final int ABILITY_VGARESOLUTION = 0x080;
    public static final int NET_LOCALSEARCH = 0x081;
    public static final int NETPLAT_KAINENG = 0x082;
    /**
     * ENCODE_STATICPARAM_V2 is 0x083. It is a separate index from ENCODE_STATICPARAM at 0x075, not
     * a variant flag on it.
     */
    public static final int ENCODE_STATICPARAM_V2 =0x083 ;    //<! 音视频编码参数
    public static final int ABILITY_ENC_STATICPARAM = 0x084;
    public static final int C7_PLATFORM = 0x085;           //C7平台
    public static final int MAIL_TEST = 0x086;           //邮件测试
    public static final int NET_KEYBOARD = 0x087;					//网络键盘
    public static final int ABILITY_NET_KEYBOARD = 0x088;				//网络键盘能力

    /**
     * The sequence carries on from 0x089 after ABILITY_NET_KEYBOARD at 0x088.
     */
    public static final int SPVMN_PLATFORM = 0x089;
    public static final int PMS = 0x08A; // 新增加 PMS
    public static final int OSD_INFO = 0x08B; // OSD字段配置
    public static final int KAICONG = 0x08C;
    public static final int DIGITAL_REAL = 0x08D;
    public static final int ABILITY_PTZCONTROL = 0x08E;
    public static final int XMHEARTBEAT = 0x08F;	// 支持多用户间隔时间
    public static final int MONITOR_PLATFORM = 0x090;	//新监控平台
    public static final int PARAM_EX = 0x091;	// 设备参数扩展
    public static final int NETPLAT_ANJU_P2P = 0x092;// P2P平台
    public static final int GPS_STATUS = 0x093;    // GPS状态
    public static final int WIFI_STATUS = 0x094;// 无线状态
    public static final int CFG_3G_STATUS = 0x095;// 3G状态
    public static final int DAS_STATUS = 0x096;	// DAS状态
    public static final int ABILITY_DECODE_DELEY = 0x097;//解码延时
    public static final int CFG_DECODE_PARAM = 0x098;// 解码器延时，点播，故事机
    public static final int CFG_VIDEOCOLOR_CUSTOM = 0x099; //定制视频效果参数
    public static final int ABILITY_ONVIF_SUB_PROTOCOL = 0x09A; //onvif子协议，
    public static final int CONFIG_EXPORT_V2 = 0x09B; //导入导出配置，增加了是否是包括导出本地信息和设置到默认的配置信息
    public static final int CFG_CAR_BOOT_TYPE = 0x09C; //车载项目开机自启动方式，自定义还是全部，还是GPS校时
    public static final int CFG_IPC_ALARM = 0x09D; //车载项目营运车辆报警配置
    public static final int CFG_NETPLAT_TUTK_IOTC = 0x09E; //TUTK P2P 平台
    public static final int CFG_BAIDU_CLOUD = 0x09F; // 百度云 新增
    public static final int CFG_PMS_MSGNUM = 0x0A0; // 新增加 PMS 信息条数
    public static final int CFG_IPC_IP = 0x0A1; //IPC接入设备IP
    public static final int ABILITY_DIMEN_CODE =0x0A2; //扩展的二维码设备能力
    public static final int CFG_MOBILE_WATCH = 0x0A3; //手机端监控
    /**
     * The uppercase 0X prefix used on some of these lines is the same as 0x in Java, so 0X0A4 is
     * 164 like any other hex literal.
     */
    public static final int CFG_BROWSER_LANGUAGE = 0X0A4; //支持的浏览器语言
    public static final int CFG_TIME_ZONE = 0X0A5; //设置通用时间偏移
    public static final int CFG_NETBJTHY = 0X0A6;
    public static final int ABILITY_MAX_PRE_RECORD = 0x0A7; //最大预录时间
    public static final int CFG_DIG_TIME_SYN = 0X0A8; //数字通道时间同步功能
    public static final int CONFIG_OSDINFO_DOT = 0X0A9; //osd叠加到矩阵坐标点
    public static final int NET_POS = 0X0AA; // 位置信息
    public static final int CFG_CUSTOMIZE_OEMINFO = 0X0AB; //定制的OEM信息
    public static final int CFG_DIGITAL_ENCODE = 0x0AC; //数字通道编码参数
    public static final int CFG_DIGITAL_ABILITY = 0x0AD; //数字通道编码参数能力
    public static final int CFG_ENCODECH_DISPLAY = 0x0AE; //配置的编码通道号
    public static final int CFG_RESUME_PTZ_STATE = 0x0AF;
    public static final int CFG_LAST_SPLIT_STATE = 0x0B0; //最后一次预览时的分割模式
    public static final int CFG_SYSTEM_TIMING_WORK = 0x0B1; //配置的系统定时工作的信息
    public static final int CFG_GBEYESENV = 0x0B2; //国标解码。
    public static final int ABILITY_AHD_ENCODE_L = 0x0B3; //AHD接入扩展能力小于手机平台支持接入的通道输
    public static final int CFG_SPEEDALARM = 0x0B4; //定制项目： 第一次超速阈值
    public static final int CFG_CORRESPONDENT_INFO = 0x0B5; //主动通信协议
    /**
     * SET_OSDINFO_V2 (0x0B7) is declared before SET_OSDINFO (0x0B6). Declaration order has no
     * effect on the values, and the numbers still run 0x0B5, 0x0B6, 0x0B7, 0x0B8.
     */
    public static final int SET_OSDINFO_V2 =0x0B7; //OSD字段配置V2
    public static final int SET_OSDINFO =0x0B6; //OSD字段配置
    public static final int ABILITY_SUPPORT_EXTSTREAM = 0x0B8; //支持扩展流功能
    public static final int CFG_EXT_RECORD = 0X0B9; // 三码流录像配置
    public static final int CFG_APP_DOWN_LINK = 0X0BA; // APP下载链接
    public static final int CFG_EX_USER_MAP= 0X0BB;
    public static final int CFG_TRANS_COMM_DATA = 0X0BC; //透明串口数据
    public static final int EXPORT_LANGUAGE = 0x0BD;	//导出语言包
    public static final int IMPORT_LANGUAGE = 0x0BE;	//导入语言包
    public static final int DELETE_LANGUAGE = 0x0BF;	//删除语言包
    public static final int CFG_UPGRADE_VERSION_LIST = 0x0C0; //升级版本列表
    public static final int CFG_GSENSORALARM = 0x0C1; //GSENSOR报警参数
    public static final int CFG_USE_PROGRAM = 0x0C2; //使用设备编码程序
    public static final int CFG_FTP_TEST = 0x0C3; //FTP测试
    public static final int CFG_FbExtraStateCtrl = 0x0C4; //max485设置765状态
    public static final int CFG_PHONE = 0x0C5; //sip登录信息更改
    /**
     * CFG_CONS_SENSOR_ALARM is declared out of numeric order. At 0x0EA (234) it is the largest
     * index in the class. The next line resumes at 0x0C6 after CFG_PHONE at 0x0C5. Because 0x0EA
     * is already taken here, an index added after CFG_ONLINE_UPGRADE cannot reuse it. INDEX is
     * also computed from this field.
     */
    public static final int CFG_CONS_SENSOR_ALARM = 0x0EA; //多路传感器
    /**
     * PicInBuffer uses mixed case but is an ordinary index, 0x0C6 (198).
     */
    public static final int PicInBuffer =  0x0C6; //录像进度条抓图
    /**
     * GUARD (0x0C7) and UNGUARD (0x0C8) are separate consecutive indices, not one index with an
     * on/off argument.
     */
    public static final int GUARD =  0x0C7; //布防
    public static final int UNGUARD =  0x0C8; //撤防
    public static final int CFG_START_UPGRADE = 0x0C9; //开始远程升级
    public static final int CFG_AUTO_SWITCH = 0x0CA; //云平台远程控制开关机
    public static final int CFG_POWER_SOCKET_SET = 0x0CB; //云平台远程控制接口
    public static final int CFG_AUTO_ARM = 0x0CC; //自动布防
    public static final int CFG_WIFI_MODE=0x0CD; //设置wifi的模式
    public static final int CFG_CIENT_INFO=0x0CE;//获取连接客户端的mac地址和ip地址
    public static final int CFG_ATHORITY=0x0CF;//添加权限控制
    public static final int CFG_ARM=0x0D0;//电池数值
    /**
     * CFG_AUTOLIGHT (0x0D1) and CFG_LIGHT (0x0D2) are distinct indices. Choosing one does not
     * imply the other.
     */
    public static final int CFG_AUTOLIGHT=0x0D1;//自动点灯配置
    public static final int CFG_LIGHT=0x0D2;//点灯配置
    public static final int CFG_WORKRECORD=0x0D3;//远程拍照
    public static final int CFG_SYSTEMTIME=0x0D4;//获取设备系统时间
    public static final int CFG_USB=0x0D5;//升级天线
    public static final int CFG_NETPLAT_BJHONGTAIHENG=0x0D6;// 网络平台
    public static final int CFG_CLOUD_STORAGE=0x0D7;// 云存储
    public static final int CFG_IDLE_PTZ_STATE=0x0D8;// 闲置状态下PTZ动作
    public static final int CFG_CAMERA_CLEAR_FOG=0x0D9;//启动/停止摄像机除雾
    /**
     * CFG_WECHATACCOUNT and CFG_WECHATRENEW are adjacent values, 0x0DA and 0x0DB.
     */
    public static final int CFG_WECHATACCOUNT=0x0DA; //微信公众号
    public static final int CFG_WECHATRENEW=0x0DB;  //微信公众号刷新
    public static final int CFG_POWERSOCKET_WIFI=0x0DC; //插座WIFI连接
    public static final int CFG_CAMERA_MOTOR_CONTROL=0x0DD; //摄像头模组电机控制 
    public static final int CFG_ENCODE_ADD_BEEP=0x0DE;// 彩转黑转换时添加报警音
    public static final int CFG_DATALINK= 0x0DF;//车载数据流协议
    public static final int CFG_FISH_EYE_PARAM= 0x0E0;// 鱼眼摄像头参数
    public static final int OPERATION_SET_LOGO= 0x0E1;// 设置logo
    public static final int CFG_SPARSH_HEARTBEAT= 0x0E2;//    紧急呼叫心跳包间隔，多媒体车台
    public static final int CFG_LOGIN_FAILED = 0x0E3; // 登录错误信息
    public static final int CFG_NETPLAT_SPVMN_NAS=0x0E4;//视频监控网平台
    public static final int CFG_DDNS_APPLY=0x0E5; //DDNS域名申请
    /**
     * OPERATION_NEW_UPGRADE_VERSION_REQ is 0x0E6. It is separate from CFG_UPGRADE_VERSION_LIST at
     * 0x0C0 and from CFG_ONLINE_UPGRADE at 0x0E9.
     */
    public static final int OPERATION_NEW_UPGRADE_VERSION_REQ=0x0E6;//升级后台消息版本获取
    public static final int CFG_IPV6_ADDRESS= 0x0E7;// IPV6 信息设置
    public static final int CFG_DDNS_IPMSG = 0x0E8; // DDNS 设备公网信息上传给指定平台
    /**
     * CFG_ONLINE_UPGRADE (0x0E9) is the last index declared but not the largest.
     * CFG_CONS_SENSOR_ALARM above holds 0x0EA.
     */
    public static final int CFG_ONLINE_UPGRADE = 0x0E9; // 在线升级
    /**
     * The indices cover every value from 0x001 to 0x0EA with no gaps or repeats, so INDEX = 0x0EA
     * + 1 = 0x0EB (235), one past the highest index. It is static but not final: it is set when
     * the class is initialized, it is not a compile-time constant, it cannot be a switch case
     * label, and any code can assign it a new value.
     */
    public static int INDEX = CFG_CONS_SENSOR_ALARM + 1;
}
