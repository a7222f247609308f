/*
 * Value key with generated getters, equality, toString and a builder, serialized by Gson under
 * keys i, n and t. The builder defaults the name to an empty string, and a null name throws
 * NullPointerException.
 */
package com.fenvivan.fenvivan;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import com.google.gson.annotations.SerializedName;

@Getter
@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor
public class ManualSortGroupId {

    @SerializedName("i")
    private final long playlistId;

    @SerializedName("n")
    @NonNull
    @Builder.Default
    private final String playlistGroupName = "";

    @SerializedName("t")
    private int playlistGroupType;

}
