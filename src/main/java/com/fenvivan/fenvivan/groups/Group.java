/*
 * One row of the group list. Lombok generates its getters, setters, equals, hashCode, toString and
 * all-fields constructor.
 */
package com.fenvivan.fenvivan.groups;

import lombok.AllArgsConstructor;
import lombok.Data;

/** A group of the current playlist: its position, its title and how many channels it holds. */
@Data
@AllArgsConstructor
public class Group {

    private Long id;
    private String name;
    private int channelCount;
}
