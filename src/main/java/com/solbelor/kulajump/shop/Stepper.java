package com.solbelor.kulajump.shop;

public class Stepper 
{
	// steps c up or down, wrapping around between 0 and y
	public static int step(boolean forward,int c,int y)
	{
		if(forward)
		{
			if(c<y)
				c++;
			else
				c=0;
		}
			
		if(!forward)
		{
			if(c>0)
				c--;
			else
				c=y;
		}
		return c;
	}
}
