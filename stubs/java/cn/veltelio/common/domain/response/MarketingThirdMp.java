// Stand-in for the VelteLio ad SDK, which no registry serves: the third-party ad placement of a marketing entry (no fields are read).
package cn.veltelio.common.domain.response;

public class MarketingThirdMp {
}
