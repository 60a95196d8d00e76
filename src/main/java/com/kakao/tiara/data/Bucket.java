/*
 * Holds a bucket name and group set once by the constructor.
 */
package com.kakao.tiara.data;

public class Bucket {
    private String name;
    private String group;

    public Bucket(String name, String group) {
        this.name = name;
        this.group = group;
    }

}
