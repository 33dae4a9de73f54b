package com.rentera.foreign.bean;

import java.util.List;

public class UserInfo {
    public int id;
    public int accountId;

    public int consume;
    public int identityAuthentication;
    /**
     * grade is a plain int here; gradeList holds the Grade images.
     */
    public int grade;
    public int groupNum;
    public String idNo; //ID
    public String nick;
    public String realName;//认证名字
    public String quId;
    public String shiId; //市ID
    public String shengId; //省ID
    public String country;
    public int countryId;
    public String age;
    public String tag; //标签 用/分割
    /**
     * img through img5 give six photo slots, and any of them may be null.
     */
    public String img; //第一张用户照片
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String otherAvatar;
    public String otherNick;
    public String remark; //留言备注
    public int sex;//1 女 2男
    public int userId;
    public String avatar;
    public String birth;
    public int state; // 状态0 离线1在线
    public int isMember; // 是否是会员 0 否 1是
    public String memberType;
    public String identityAuthenticationFailCause;
    public int publishNum; //发帖数量

    public List<Grade> gradeList;
    public int hasSetNo;

    /**
     * 会员过期时间
     */
    public String memberOutTime;

    public String frontOfTheIdcardImg;
    public String theOppositeOfIdcardImg;
    public String idcardPersonImg;
    public String pwdFreeTime; //密码免输入有效时间
    public boolean isApply; // 是否申请好友状态

    /**
     * isInternal is a String holding "1" or "2", so compare it as text.
     */
    public String isInternal;//是否是内部统计人数 1是 2否

    public String email;
    public int openTopic; //是否开启话题
    public String topicWall; //话题墙
    public String idcard;//身份证号码

    public String payPwd;
    public int isCharge; //是否收费 0不收费 1收费
    /**
     * price only matters when isCharge is 1.
     */
    public int price; //收费金额

    public String buyTime;

    public String expireTime;

    public int diamondCount; //用户钻石数量
    public int goldCount; //用户金币数量
    public int lookforNum;

    public int followCount;
    public int byFollowCount;
    public int topicCount;
    /**
     * Only the value 17 is documented as muted; treat it as a code, not a count.
     */
    public int isGag ;// 17为是被禁言
    public int integralBalance; //可用余额
    public int isRecommend; //是否推荐 1是 0否

    public String desc;
    public double longitude;
    public double latitude ;
    public int isHot;
    public int erroNum;
    public int income;//本月收入
    public String occupation; //职业
    public String no;// 认证的身份证号码
    public String freeTime; // 免费时间
    public String identityAuthenticationTime; //认证时间

    public String video;
    public boolean isFocus;
    public boolean isFanFocus; //是否是 我的 粉丝 或 关注
    public boolean ismutual;
    public boolean isBlack;//我是否把他拉黑


    public int onlineTime; //在线时长 小时

    public int isAlbumCharge; //是否开启相册收费  1 是  0 否
    /**
     * albumChargePrice only matters when isAlbumCharge is 1.
     */
    public int albumChargePrice; //相册费用钻石

}
