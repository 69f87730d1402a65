/*
 * Provides a shared default timeout of thirty seconds as a Duration.
 */
package config;

import java.time.Duration;

public abstract class TimeDefaults
{
	public static Duration defaultTimeout()
	{
		return Duration.ofSeconds(30L);
	}
}
