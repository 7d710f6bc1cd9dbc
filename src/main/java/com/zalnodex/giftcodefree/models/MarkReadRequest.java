/*
 * Request body carrying a single read flag, set by the constructor.
 */
package com.zalnodex.giftcodefree.Models;

public class MarkReadRequest {
    public boolean read;
    public MarkReadRequest(boolean read) { this.read = read; }
}
