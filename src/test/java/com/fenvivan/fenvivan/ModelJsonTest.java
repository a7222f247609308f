/*
 * Checks that three models serialize through Gson under one-letter keys and parse back equal; the
 * expected strings fix both the keys and their order.
 */
package com.fenvivan.fenvivan;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelJsonTest {

    private final Gson gson = new Gson();

    @Test
    public void modelsKeepTheirShortKeys() {
        BlockedGroup group = new BlockedGroup("http://host/list.m3u", "News", 1);
        String groupJson = gson.toJson(group);
        assertEquals("{\"a\":\"http://host/list.m3u\",\"b\":\"News\",\"c\":1}", groupJson);
        // Round-trip equality relies on each model's equals comparing these fields.
        assertEquals(group, gson.fromJson(groupJson, BlockedGroup.class));

        ManualSortGroupId sortId = ManualSortGroupId.builder().playlistId(7L).playlistGroupType(2).build();
        String sortJson = gson.toJson(sortId);
        assertEquals("{\"i\":7,\"n\":\"\",\"t\":2}", sortJson);
        assertEquals(sortId, gson.fromJson(sortJson, ManualSortGroupId.class));

        VideoResume resume = VideoResume.builder().progress(90_000L).duration(3600).build();
        String resumeJson = gson.toJson(resume);
        // The keys are expected as e then d, so reordering the serialized fields breaks this
        // assertion.
        assertEquals("{\"e\":90000,\"d\":3600}", resumeJson);
        assertEquals(resume, gson.fromJson(resumeJson, VideoResume.class));
    }
}
