/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.in.wall.changer;

public final class ConstantsHolder {
}
