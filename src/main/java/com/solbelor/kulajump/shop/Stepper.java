package com.solbelor.kulajump.shop;

public class Stepper 
{
	// steps c up or down, wrapping around between 0 and y
	public static int step(boolean collision,int c,int y)
	{
		if(collision)
		{
			if(c<y)
				c++;
			else
				c=0;
		}
			
		if(!collision)
		{
			if(c>0)
				c--;
			else
				c=y;
		}
		return c;
	}
}
