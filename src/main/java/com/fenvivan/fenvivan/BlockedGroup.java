/*
 * Lombok-generated value type with getters, equals, hashCode, toString and a builder, stored by
 * Gson under the short keys a, b and c; both strings may be null.
 */
package com.fenvivan.fenvivan;

import androidx.annotation.Nullable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import com.google.gson.annotations.SerializedName;

@Data
@Builder
@AllArgsConstructor
public class BlockedGroup {

    @SerializedName("a")
    @Nullable
    private final String playlistSource;

    @SerializedName("b")
    @Nullable
    private final String groupName;

    @SerializedName("c")
    private final int groupType;

}
