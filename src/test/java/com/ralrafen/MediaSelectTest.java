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
public class MediaSelectTest {

    @Test
    public void builderMakesAnExclusiveCreatorAndReadsTheResult() {
        b_2 builder = b_2.a_2.a(Robolectric.setupActivity(Activity.class));
        e_2 creator = builder.a(EnumSet.of(c_2.JPEG, c_2.PNG));
        assertSame(builder, creator.getSelector());
        assertTrue(creator.getMediaTypeExclusive());

        Uri picked = Uri.parse("content://media/external/images/7");
        Intent data = new Intent().putExtra("com.ralrafen.OutputUri", picked)
                .putExtra("extra_result_original_enable", true)
                .putStringArrayListExtra("extra_result_selection_id", new ArrayList<>(List.of("7")))
                .putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(List.of(picked)));
        assertEquals(picked, b_2.a_2.c(data));
        assertTrue(b_2.a_2.d(data));
        assertEquals(List.of("7"), b_2.a_2.e(data));
        assertEquals(List.of(picked), b_2.a_2.f(data));
        assertNull(b_2.a_2.c(null));
    }
}
