/*
 * Checks that ResourceUtil.getAssets turns an asset into a JSON object, and gives null for a bad
 * or missing file.
 */
package com.vellalia.sdk.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilTest {

    @Test
    public void assetJsonAfterItsTenCharacterHeaderElseNull() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(3, ResourceUtil.getAssets(context, "good.json").getInt("level"));
        // A malformed asset and an absent one both give null rather than throwing, so callers
        // cannot tell them apart.
        assertNull(ResourceUtil.getAssets(context, "bad.json"));
        assertNull(ResourceUtil.getAssets(context, "missing.json"));
    }
}
