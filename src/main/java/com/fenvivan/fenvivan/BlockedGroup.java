package com.fenvivan.fenvivan;

import androidx.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import serialization.FieldKey;

/**
 * This is an immutable value. playlistSource and groupName may be null, and groupType cannot be.
 */
@Data
@Builder
@AllArgsConstructor
public class BlockedGroup {

    @FieldKey("a")
    @Nullable
    private final String playlistSource;

    @FieldKey("b")
    @Nullable
    private final String groupName;

    @FieldKey("c")
    private final int groupType;

}
