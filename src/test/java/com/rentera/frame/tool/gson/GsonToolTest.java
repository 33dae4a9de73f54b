/*
 * Checks GsonTool's generic parsing. The last argument of getGson sets the shape: with 0,
 * ListBean's data holds Country items directly; with 1, DataBean's data becomes a List<Country>.
 * getList reads a bare array, and malformed JSON gives null from getBean instead of throwing.
 */
package com.rentera.frame.tool.gson;

import com.rentera.foreign.bean.Country;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.ListBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GsonToolTest {

    @Test
    @SuppressWarnings("unchecked")
    public void parsesParentWithChildOrChildListAndRejectsBadJson() {
        ListBean<Country> list = GsonTool.INSTANCE.getGson("{\"code\":1,\"data\":[{\"id\":7}]}", ListBean.class, Country.class, 0);
        assertEquals(7, list.data.get(0).id);
        DataBean<List<Country>> data = GsonTool.INSTANCE.getGson("{\"code\":1,\"data\":[{\"id\":8}]}", DataBean.class, Country.class, 1);
        assertEquals(8, data.data.get(0).id);
        assertEquals(9, GsonTool.INSTANCE.getList("[{\"id\":9}]", Country.class).get(0).id);
        assertNull(GsonTool.INSTANCE.getBean("{", Country.class));
    }
}
