// Stand-in for the VelteLio deep-link and ad SDK, which no registry serves: keeps the configuration it is started with.
package cn.veltelio;

public class VelteLioSDK {

    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
    }
}
