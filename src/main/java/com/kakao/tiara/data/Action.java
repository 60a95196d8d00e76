/*
 * Plain holder for an action's type, name and kind strings.
 */
package com.kakao.tiara.data;

public class Action {
    public String type;

    public String name;

    public String kind;

    public Action() {
    }
}
