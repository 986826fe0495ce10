package com.ixnemex.yanghuadaquan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Ids that the code writes as numbers keep their values in the R that aapt makes. */
public class ResourceIdsTest {
    @Test
    public void pinnedIdsKeepTheirNumbers() {
        // The code writes these ids as literals. Adding or removing resources can shift them, and
        // this test then fails before that code breaks quietly.
        assertEquals(2131296590, R.id.gv_send_card_block);
        assertEquals(0x7f0c00c2, R.layout.layout_flower_fragment);
        assertEquals(0x7f08010d, R.drawable.main_bottom_img_one);
        assertEquals(0x7f0d00f4, R.mipmap.icon_main_send);
        assertEquals(R.id.tv_ok_include, com.hc.base.R.id.tv_ok_include);
    }
}
