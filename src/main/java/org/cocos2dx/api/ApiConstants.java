/*
 * A final class with only a private constructor, so it can be neither instantiated nor subclassed.
 */
package org.cocos2dx.api;

public final class ApiConstants {
    private ApiConstants() {
    }
}
