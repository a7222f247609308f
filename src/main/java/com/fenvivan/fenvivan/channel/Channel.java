/*
 * Plain name and URL pair. Lombok generates the accessors, equals, hashCode, toString and the
 * two-argument constructor.
 */
package com.fenvivan.fenvivan.channel;

import lombok.AllArgsConstructor;
import lombok.Data;

/** The channel the player shows, as the current selection keeps it. */
@Data
@AllArgsConstructor
public class Channel {

    private String name;
    private String url;
}
