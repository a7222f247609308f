/*
 * Immutable through Lombok @Value: private final fields, getters, equals, hashCode and an
 * all-arguments constructor.
 */
package com.fenvivan.fenvivan.settings;

import lombok.Value;

/** One option of the parental control list; type 2 is a plain switch row, 3 a switch row with a description. */
@Value
public class ParentalControlItem {
    String title;
    String subtitle;
    int type;
}
