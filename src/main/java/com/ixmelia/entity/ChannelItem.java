package com.ixmelia.entity;

/**
 * 频道
 */
public class ChannelItem {
}
