package com.dravator.basic.main.shortvideo;

/**
 * A list's short video in the short-video pager: the channel home's host of the pager over its opener's extras, here
 * the list that the opener put into NewsListCache at "mPosition".
 */
public class ShortVideoDetailActivity extends ShortVideoChannelHomeActivity {
}
