package com.solbelor.kulajump.shop;

import com.solbelor.glengine3d.core.scene.node.text.TextLabel;

public class ScoreCounter 
{
	public int count=0;
	public int total=0;
	
	// counts the label up in 17 large steps, then one by one up to the target
	public void accumulate(TextLabel label,int target)
	{
		int gain=target/17;
		if(count<17)
			{
				total=total+gain;
				label.setText(""+total);
				count++;
			}
			if(count==17)
			{
				if(total<target)
					{
						total++;
						label.setText(""+total);
					}
			}	
	}
}
