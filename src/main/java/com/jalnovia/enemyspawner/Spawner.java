/*
 * Holds a ground's centre and radius and serialises them as "x:z:radius", the form EnemySpawner
 * stores and parses.
 */
package com.jalnovia.enemyspawner;

public class Spawner
{
	public double x;
	public double z;
	public int radius;
	
	public Spawner(double x, double z, int radius)
	{
		this.x = x;
		this.z = z;
		this.radius = radius;
	}
	
	@Override
	public String toString()
	{
		String s = "";
		s += x;
		s += ":";
		s += z;
		s += ":";
		s += radius;
		return s;
	}

}
