/*
 * Stand-in for the Play licensing library's Policy: the response codes that the project reads.
 */
package com.google.android.vending.licensing;

public interface Policy {

	int LICENSED = 0x0100;
	int NOT_LICENSED = 0x0231;

}
