/*
 * Declares an enabled configuration named "b", with all behavior inherited from BaseConfig.
 */
package unnamed;

@ConfigOptions(name = "b", enabled = true)
public class ConfigHolder extends BaseConfig {}
