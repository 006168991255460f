/*
 * Declares an empty final class; fish only keeps a null field of this type.
 */
package com.miterix.pay;

public final class GamePay {
}
