/*
 * Checks MediaSelector's builder chain and its result readers. from() and choose() with image
 * types give a SelectionCreator tied back to the same builder and marked media-type exclusive. The
 * obtain readers pull the output URI, original flag, selected ids and selected URIs out of a
 * result Intent.
 */
package com.ralrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectorTest {

    @Test
    public void builderMakesAnExclusiveCreatorAndReadsTheResult() {
        MediaSelector builder = MediaSelector.Companion.from(Robolectric.setupActivity(Activity.class));
        SelectionCreator creator = builder.choose(EnumSet.of(MimeType.JPEG, MimeType.PNG));
        assertSame(builder, creator.getSelector());
        assertTrue(creator.getMediaTypeExclusive());

        Uri picked = Uri.parse("content://media/external/images/7");
        // Each extra uses the key its reader looks up, so every reader is checked on one Intent.
        Intent data = new Intent().putExtra("com.ralrafen.OutputUri", picked)
                .putExtra("extra_result_original_enable", true)
                .putStringArrayListExtra("extra_result_selection_id", new ArrayList<>(List.of("7")))
                .putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(List.of(picked)));
        assertEquals(picked, MediaSelector.Companion.obtainOutputUri(data));
        assertTrue(MediaSelector.Companion.obtainOriginalState(data));
        assertEquals(List.of("7"), MediaSelector.Companion.obtainSelectedIds(data));
        assertEquals(List.of(picked), MediaSelector.Companion.obtainResult(data));
        // A null Intent gives null instead of throwing.
        assertNull(MediaSelector.Companion.obtainOutputUri(null));
    }
}
