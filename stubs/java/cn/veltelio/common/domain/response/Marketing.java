// Stand-in for the VelteLio ad SDK, which no registry serves: one marketing entry of a feed (no fields are read).
package cn.veltelio.common.domain.response;

public class Marketing {
}
