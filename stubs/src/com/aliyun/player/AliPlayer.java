// Stand-in for the Aliyun VOD player SDK (com.aliyun.player), not served and native: a player without decoding, see AliPlayerFactory.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);
}
