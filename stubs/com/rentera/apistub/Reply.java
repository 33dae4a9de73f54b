// Part of the stand-in for the app's REST server (HttpTool.BaseUrl, api/... paths), which can't be had.
package com.rentera.apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The JSON every path answers: {"code", "desc", "descEn", "data"} (BaseBean + DataBean/ListBean/DataListBean). */
public class Reply {
    public int code;
    public String desc;
    public String descEn;
    public Object data;

    public Reply(int code, String desc, Object data) {
        this.code = code;
        this.desc = desc;
        this.descEn = desc;
        this.data = data;
    }

    public static Reply ok(String desc) {
        return new Reply(1, desc, null);
    }

    public static Reply ok(String desc, Object data) {
        return new Reply(1, desc, data);
    }

    /** A JSON object from key, value pairs (keeps the order). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list as DataListBean's data: {list, pageNumber, pageSize, totalRow, totalPage, firstPage, lastPage}. */
    public static Map<String, Object> page(Req r, List<?> all) {
        int n = r.page(), size = r.pageSize();
        int from = Math.min(all.size(), (n - 1) * size), to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return obj("list", new ArrayList<>(all.subList(from, to)), "pageNumber", n, "pageSize", size,
                "totalRow", all.size(), "totalPage", pages, "firstPage", n == 1, "lastPage", n >= pages);
    }
}
