package com.rentera.frame.url;

import com.rentera.frame.url.api.UrlId;

import java.util.Arrays;
import java.util.List;

/**
 * Requests made in the background, which show no loading overlay.
 */
public class ObjParams {
    public static List<Integer> load_list = Arrays.asList(
            UrlId.currentPosition, UrlId.getFiveCountry, UrlId.accountgetLoginMsg,
            UrlId.topicZan, UrlId.topicZanByComment, UrlId.topicAddShareNum, UrlId.topicReadNum,
            UrlId.topicredDot, UrlId.topiccancelRedDot, UrlId.noticeNotReadNums, UrlId.noticeRead,
            UrlId.fansExamineNews, UrlId.groupApplyCount, UrlId.grouponlineUsers);
}
