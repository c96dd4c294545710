/*
 * Draws the status bubble shown over a building: a background bitmap, an animated bubble frame, an
 * optional count, and one icon picked by a bubble-kind byte. The constructor loads every sprite
 * once through ResourcesPool. After that, drawBubbleState is called each frame; it first runs
 * update, which advances the bubble frame and the chosen icon on their frame counters, and then
 * paints. The counters live on the instance, so every bubble drawn through one BuildBubble shares
 * the same animation pacing.
 */
package com.uc.game.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.uc.ResourcesPool;
import com.uc.animation.QSprite;
import com.uc.constant.AnimationConfig;
import com.uc.game.ui.custom.DrawBase;

public class BuildBubble {
	/**
	 * Bubble kinds passed as bubbleState. 0x00 picks a soldier icon by soldier type and advances
	 * it on every call; the other kinds share one throttled counter.
	 */
	public static final byte BUBBLE_SOLDIER=0x00;
	public static final byte BUBBLE_REAP_COIN=0x01;
	public static final byte BUBBLE_REAP_SILVER=0x02;
	public static final byte BUBBLE_REAP_WOOD=0x03;
	/**
	 * The KLEPTO kinds reuse the coin, silver and wood sprites of the matching REAP kinds, so both
	 * show the same picture at the same animation frame.
	 */
	public static final byte BUBBLE_KLEPTO_COIN=0x04;
	public static final byte BUBBLE_KLEPTO_SILVER=0x05;
	public static final byte BUBBLE_KLEPTO_WOOD=0x06;
	public static final byte BUBBLE_REAP_SPEED=0x07;
	public static final byte BUBBLE_SLAVE_PRO_SPEED=0x08;
	public static final byte BUBBLE_REPAIR=0x09;
	
	private QSprite spriteBubbleBg = null;
	private Bitmap bgBitmap=null;
	/**
	 * Indexed by soldier type. Slot 0 is never filled, so only types 1 to 13 have a sprite.
	 */
	private QSprite[] spriteSoldier = null;
	private QSprite spriteSpeed = null;
	private QSprite spriteSilver = null;
	private QSprite spriteWood = null;
	private QSprite spriteCoin = null;
	private QSprite spriteSlaveProduc=null;
	private QSprite spriteRepair=null;
	
	/**
	 * Counts calls since the icon last advanced. Starting at 3 makes the very first non-soldier
	 * call step the icon at once (3 becomes 4, which passes reflash).
	 */
	private int fream = 3;
	/**
	 * With the value 3, a throttled icon advances once every 4 calls.
	 */
	private static final int reflash = 3;
	/**
	 * Same scheme for the bubble background: starting at 3 makes the first call step it.
	 */
	private int bgfream = 3;
	private static final int bgreflash = 3;
	
	/**
	 * Array length, so valid soldier indexes run from 0 to 13.
	 */
	private static final int soldierDataCount = 14;
	
	public BuildBubble(){
		initResouce();
	}
	
	/**
	 * Loads each sprite or bitmap that is still null, and sets each sprite to animation 0.
	 * Anything already loaded is kept, so repeat calls load nothing new; everything comes from the
	 * "bubble" group.
	 */
	public void initResouce(){
		if(spriteBubbleBg == null){
			spriteBubbleBg = ResourcesPool.CreatQsprite(0,
					"bubble",
					AnimationConfig.BUILDBUBBLE_BUBBLEBG_PNG_STRING,"bubble");
			spriteBubbleBg.setAnimation(0);
		}
		if(bgBitmap==null){
			bgBitmap=ResourcesPool.CreatBitmap("169", "bubble");
		}
		
		if(spriteSoldier == null){
			spriteSoldier = new QSprite[soldierDataCount];
			// Starts at 1, leaving index 0 null; drawing or updating soldier type 0 finds null and
			// does nothing.
			for(int i = 1;i<soldierDataCount;i++){
				spriteSoldier[i] = ResourcesPool.CreatQsprite(0,
						AnimationConfig.BUILDBUBBLE_SOLDIER_SPRITE_STRING[i],
						AnimationConfig.BUILDBUBBLE_SOLDIER_PNG_STRING[i],"bubble");
				spriteSoldier[i].setAnimation(0);
			}
		}
		
		if(spriteSpeed == null){
			spriteSpeed = ResourcesPool.CreatQsprite(0,
					"speed",
					AnimationConfig.BUILDBUBBLE_SPEED_PNG_STRING,"bubble");
			spriteSpeed.setAnimation(0);
		}
		
		if(spriteSilver == null){
			spriteSilver = ResourcesPool.CreatQsprite(0,
					"silver",
					AnimationConfig.BUILDBUBBLE_SILVER_PNG_STRING,"bubble");
			spriteSilver.setAnimation(0);
		}
		
		if(spriteWood == null){
			spriteWood = ResourcesPool.CreatQsprite(0,
					"wood",
					AnimationConfig.BUILDBUBBLE_WOOD_PNG_STRING,"bubble");
			spriteWood.setAnimation(0);
		}
		
		if(spriteCoin == null){
			spriteCoin = ResourcesPool.CreatQsprite(0,
					"coin",
					AnimationConfig.BUILDBUBBLE_COIN_PNG_STRING,"bubble");
			spriteCoin.setAnimation(0);
		}
		
		if(spriteSlaveProduc==null){
			spriteSlaveProduc=ResourcesPool.CreatQsprite(0,
					"slaveproduce",
					AnimationConfig.BUILDBUBBLE_SALVAE_PNG_STRING,"bubble");
			spriteSlaveProduc.setAnimation(0);
		}
		
		if(spriteRepair==null){
			spriteRepair=ResourcesPool.CreatQsprite(0,
					"repair", 
					AnimationConfig.BUILDBUBBLE_REPAIR_PNG_STRING, "bubble");
			spriteRepair.setAnimation(0);
		}
	}
	
	/**
	 * localx/localy is an anchor; the bubble's top-left lies 50 to the left of it and 90 above it.
	 * Example: anchor (200,300) gives top-left (150,210), bitmap at (159,220), count at (206,274)
	 * and icon at (170,220). num is drawn only when it is above zero, and soilderType matters only
	 * for BUBBLE_SOLDIER.
	 */
	public void drawBubbleState(Canvas canvas,float localx,float localy,byte bubbleState,int num,int soilderType){
		// Animation is stepped before painting, so each call shows the next stage of the throttled
		// sequence.
		update(bubbleState,soilderType);
		localx -=50f;
		localy -=90f;
		// The bitmap is drawn first so the animated bubble frame is painted over it.
		if(bgBitmap!=null){
			canvas.drawBitmap(bgBitmap, localx+9f, localy+10f, null);
		}
		if(spriteBubbleBg != null){
			spriteBubbleBg.drawAnimation(canvas, localx, localy);
		}
		
		if(num>0){
			float numx=localx+56f;
			float numy=localy+64f;
			DrawBase.drawBitmapNumber(canvas, num,numx, numy, null);
		}
		
		// This offset is relative to the already shifted top-left, putting the icon 30 left of and
		// 80 above the anchor.
		localx +=20f;
		localy +=10f;
		// An unknown kind still draws the bubble and count, but no icon.
		switch(bubbleState){
		case BUBBLE_SOLDIER:
			// Only the upper bound is checked, so callers must pass a non-negative type.
			if(spriteSoldier != null && soilderType < spriteSoldier.length && spriteSoldier[soilderType] != null){
				spriteSoldier[soilderType].drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_REAP_COIN:
			if(spriteCoin != null){
				spriteCoin.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_REAP_SILVER:
			if(spriteSilver != null){
				spriteSilver.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_REAP_WOOD:
			if(spriteWood != null){
				spriteWood.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_KLEPTO_COIN:
			if(spriteCoin != null){
				spriteCoin.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_KLEPTO_SILVER:
			if(spriteSilver != null){
				spriteSilver.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_KLEPTO_WOOD:
			if(spriteWood != null){
				spriteWood.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_REAP_SPEED:
			if(spriteSpeed != null){
				spriteSpeed.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_SLAVE_PRO_SPEED:
			if(spriteSlaveProduc!=null){
				spriteSlaveProduc.drawAnimation(canvas, localx, localy);
			}
			break;
		case BUBBLE_REPAIR:
			if(spriteRepair!=null){
				spriteRepair.drawAnimation(canvas, localx, localy);
			}
			break;
		}

	}
	
	/**
	 * Steps the background once every 4 calls: the counter climbs 0, 1, 2, 3, and the call that
	 * makes it 4 updates and resets it. The icon of the given kind follows its own schedule below.
	 */
	private void update(byte bubbleState,int soilderType){
		bgfream++;
		if(bgfream>bgreflash){
			if(spriteBubbleBg != null){
				spriteBubbleBg.update();
			}
			bgfream = 0;
		}
		// Soldier icons bypass the throttle and advance every call. Other kinds return early until
		// fream passes 3. This check comes after the background step, so the bubble keeps
		// animating either way.
		if(bubbleState!=0x00){
			fream++;
			if(fream <=reflash) return;
			fream = 0;
		}
		
		// Only the sprite of the current kind is stepped; the others hold their frame until their
		// kind is shown again.
		switch(bubbleState){
		case BUBBLE_SOLDIER:
			if(spriteSoldier != null && soilderType < spriteSoldier.length && spriteSoldier[soilderType] != null){
				spriteSoldier[soilderType].update();
			}
			break;
		case BUBBLE_REAP_COIN:
			if(spriteCoin != null){
				spriteCoin.update();
			}
			break;
		case BUBBLE_REAP_SILVER:
			if(spriteSilver != null){
				spriteSilver.update();
			}
			break;
		case BUBBLE_REAP_WOOD:
			if(spriteWood != null){
				spriteWood.update();
			}
			break;
		case BUBBLE_KLEPTO_COIN:
			if(spriteCoin != null){
				spriteCoin.update();
			}
			break;
		case BUBBLE_KLEPTO_SILVER:
			if(spriteSilver != null){
				spriteSilver.update();
			}
			break;
		case BUBBLE_KLEPTO_WOOD:
			if(spriteWood != null){
				spriteWood.update();
			}
			break;
		case BUBBLE_REAP_SPEED:
			if(spriteSpeed != null){
				spriteSpeed.update();
			}
			break;
		case BUBBLE_SLAVE_PRO_SPEED:
			if(spriteSlaveProduc!=null){
				spriteSlaveProduc.update();
			}
			break;
		case BUBBLE_REPAIR:
			if(spriteRepair!=null){
				spriteRepair.update();
			}
			break;
		}	
	}
	
}
