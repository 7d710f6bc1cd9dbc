/*
 * Declares an empty abstract base class with no members.
 */
package com.zalnodex.giftcodefree.services;

public abstract class ServiceBase {
}
