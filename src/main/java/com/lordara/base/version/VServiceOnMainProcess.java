/*
 * Subclass of VService that adds no behaviour of its own.
 */
package com.lordara.base.version;

public class VServiceOnMainProcess extends VService {
}
