// Stand-in for the VelteLio ad SDK, which no registry serves: a ready feed ad (no fields are read).
package cn.veltelio.advertisement.domain;

public class FeedAdViewPojo {
}
