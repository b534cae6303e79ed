// Stand-in for the Qiyu customer-service SDK (com.qiyukf), not served and native: no chat server, see Unicorn.
package com.qiyukf.unicorn.api;

/**
 * The app's image loader for the chat screen. The stand-in's service screen shows no images, so
 * it asks the loader for none.
 */
public interface UnicornImageLoader {
}
