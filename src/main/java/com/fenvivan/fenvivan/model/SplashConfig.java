/*
 * A plain data holder with Lombok getters, setters and an all-fields constructor, shaped for Gson
 * to read and write.
 */
package com.fenvivan.fenvivan.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/** What the splash screen shows: a title over its pages. Stored as Gson JSON. */
@Data
@AllArgsConstructor
public class SplashConfig {

    private String title;
    private List<String> pages;
}
