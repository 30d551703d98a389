package app.core;

/**
 * App基本信息，包含名称、版本号、等级、描述。
 */
public interface RegionEndpoint {

    /**
     * 描述
     */
    String getSubject();

    /**
     * 版本号
     */
    int getCode();

    /**
     * 等级
     */
    int getLevel();

    /**
     * 名称
     */
    String getTitle();
}
