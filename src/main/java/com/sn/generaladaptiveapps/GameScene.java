/*
 * Runs one round of a dot-collecting game: the player drags a main dot, touching a loose dot adds
 * it to a tail that trails the main dot, and touching a tail dot past the first ends the round.
 * The constructor picks an image suffix from screen size and density, builds the main dot and
 * score label, registers a per-frame handler that redraws the connecting lines and checks
 * collisions, starts a 300 ms follow timer and places the first loose dot. The lists allArray,
 * dotsInTail and lineArray are shared by the frame handler and the timers, and the gamePassed and
 * gameFailed flags stop all of them once the round ends. Ending stores the score in shared
 * preferences, cancels the timers, frees the texture and asks BaseActivity.sm to show a success or
 * fail scene.
 */
package com.sn.generaladaptiveapps;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class GameScene extends Scene implements IOnSceneTouchListener {
	
    Sprite circleBackground;
    /**
     * Player-dragged head of the chain; the score label is attached to it as a child, and tail
     * index 0 follows and links to it.
     */
    CustomSpriteFM theDot;
    Text labelText;
    private ITextureRegion spriteImageTReg;
    private BuildableBitmapTextureAtlas spriteTexture;
    private Date sinceTap;
    
	boolean startUpdating = false;
	boolean canTap = false;
	
	/**
	 * Once either flag is true, the frame handler, both timers and touch dragging all stop their
	 * work.
	 */
	boolean gameFailed = false;
	boolean gamePassed = false;
    
    float angle = 0;
    boolean addItIn = false;
    /**
     * Every dot made by createNewDot, both loose and tail dots; the main dot is not in it. The
     * collision loop scans a copy each frame.
     */
    private ArrayList<CustomSpriteFM> allArray = new ArrayList<CustomSpriteFM>();
    /**
     * Collected dots in chain order; a dot joins only after its 0.2 s slide onto the main dot
     * ends, so each dot appears at most once.
     */
    private ArrayList<CustomSpriteFM> dotsInTail = new ArrayList<CustomSpriteFM>();
    /**
     * Entry i is the line from tail dot i-1 (or the main dot when i is 0) to tail dot i.
     */
    private ArrayList<Line> lineArray = new ArrayList<Line>();
    private float dotScale = 0;
    /**
     * Score for this round: the number of loose dots collected.
     */
    private int count = 0;
    
    private Timer followTimer;
    private Timer newDotTimer;

	BaseActivity activity;
	float width, height;
	float perceY;
	
	private Display display;
	private Point size;
	
	/**
	 * Suffix appended to "black_circle" to pick the dot image asset.
	 */
	private String imageExt;

	public GameScene() {
		this.setBackground(new Background(.97541f, .967213f, .913934f));
		activity = BaseActivity.getSharedInstance();
		this.setOnSceneTouchListener(this);
	
		//ga
		activity.runOnUiThread(new Runnable() {
		public void run() {
			GoogleAnalytics GAinst = GoogleAnalytics.getInstance(activity.getApplicationContext());
				if (GAinst != null) {
					Tracker t = GAinst.newTracker("UA-00000000-0");
					t.setScreenName("snGameDroid");
					if (t != null) {
						try {
							t.send(new HitBuilders.AppViewBuilder().build());
						} catch (Exception e) {
						}
					}
				}				
			}
		});	
		
		display = activity.getWindowManager().getDefaultDisplay();
		size = new Point();
		display.getSize(size);
		
		count = 0;
		
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
		
		width = activity.CAMERA_WIDTH;
		height = activity.CAMERA_HEIGHT;
		
		perceY = .3f;
		//smaller value on small screens
		if(height <= 320){
			perceY = .2f;
		}else if(height >= 1184){
			perceY = .3f;
		}
		
		dotScale = .25f;
               	
    	// Screen layout size picks a first suffix.
    	if((activity.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK) ==
	            Configuration.SCREENLAYOUT_SIZE_SMALL){
    		imageExt = "_small.png";
    	}else if((activity.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK) ==
	            Configuration.SCREENLAYOUT_SIZE_NORMAL){
    		imageExt = "_normal.png";
    	}else if((activity.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK) ==
	            Configuration.SCREENLAYOUT_SIZE_LARGE){
    		imageExt = "_large.png";
    	}else if((activity.getResources().getConfiguration().screenLayout &
	            Configuration.SCREENLAYOUT_SIZE_MASK) ==
	            Configuration.SCREENLAYOUT_SIZE_XLARGE){
    		imageExt = "_extralarge.png";
    	}else{
    		imageExt = "_normal.png";
    	}
    
    	// Density then overrides the layout choice, since every branch, including the else,
    	// assigns imageExt; for example 480 dpi gives "_extraextralarge.png" and 213 dpi falls
    	// through to "_normal.png".
    	if(density == 120){
    		imageExt = "_small.png";
    	}else if(density == 160){
    		imageExt = "_normal.png";
    	}else if(density == 240){
    		imageExt = "_large.png";
    	}else if(density == 320){
    		imageExt = "_extralarge.png";
    	}else if(density > 320){
    		imageExt = "_extraextralarge.png";
    	}else{
    		imageExt = "_normal.png";
    	}    	
    	
		// Must follow the suffix choice, since the texture loaded here is named with imageExt, and
		// must precede createNewDot, which reads theDot.
		initialLevelSetup();
		playMusic();
		
		this.registerUpdateHandler(new IUpdateHandler(){
			
			@Override
			public void reset(){
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed){
			
				// After a result is set the handler does nothing, so lines and dots freeze in
				// place.
				if(!gamePassed && !gameFailed){
					
					// Lines appended during this pass go to lineArray itself, so the copy's size
					// tells which tail indexes had a line before this frame.
					ArrayList<Line> lineArrayCOPY = new ArrayList<Line>(lineArray);
					
					//making sure all dots are connected to the dot above/below
					for(CustomSpriteFM theDotInChain : dotsInTail){
						
						int indexOfS = dotsInTail.indexOf(theDotInChain);

						CustomSpriteFM s;
						CustomSpriteFM en;

				         // The first tail dot links to the main dot; each later one links to the
				         // dot ahead of it.
				         if (indexOfS == 0){
				             s = theDot;
				             en = dotsInTail.get(indexOfS);
				         }else{
				             s = dotsInTail.get(indexOfS - 1);
				             en = dotsInTail.get(indexOfS);
				         }
				         
				         //making sure the animated lines attach/travel with the crawling dots
				         if(lineArrayCOPY.size() == 0 || indexOfS >= lineArrayCOPY.size()){
				        	
				        	 Line dLine = new Line(s.getX()+s.getWidthScaled() / 2.0f, s.getY()+s.getHeightScaled() / 2.0f,
				        			 en.getX()+en.getWidthScaled() / 2.0f, en.getY()+en.getHeightScaled() / 2.0f, 
				        			 activity.getVertexBufferObjectManager());
				        	 // Width scales with the camera width, e.g. 720 × 0.0035 = 2.52.
				        	 dLine.setLineWidth(activity.CAMERA_WIDTH * .0035f);
				        	 dLine.setColor(Color.BLACK);
				        	 dLine.setVisible(false);
				        	 
				        	 // A z-index of -1 draws the line under the dots; sortChildren, posted
				        	 // to the update thread, applies the new order.
				        	 dLine.setZIndex(-1);
				        	 
				        	 attachChild(dLine);
				        	 
				        	 try{
				        		 activity.runOnUpdateThread(new Runnable(){
									public void run(){
										sortChildren();
									}
				        		  });
				        	 }catch(Exception e){
				        	 }
	        	 
				        	 // Appended in tail order, so a line's index in lineArray stays equal
				        	 // to its dot's index in dotsInTail.
				        	 lineArray.add(dLine);
				        	
				         }else{
				        	
							 // An existing line is moved to the current centers every frame, so it
							 // follows dots in motion.
							 Line dLine = lineArrayCOPY.get(indexOfS);
							 dLine.setPosition(s.getX()+s.getWidthScaled() / 2.0f, s.getY()+s.getHeightScaled() / 2.0f,
									 en.getX()+en.getWidthScaled() / 2.0f, en.getY()+en.getHeightScaled() / 2.0f);
							 dLine.setZIndex(-1);
							 if(!dLine.isVisible()){
								 dLine.setVisible(true);
							 }
			
						}
						
					}
				
				// Iterates a snapshot so dots added to allArray during the pass do not disturb the
				// loop.
				ArrayList<CustomSpriteFM> allArrayCOPY = new ArrayList<CustomSpriteFM>(allArray);
				
				for(CustomSpriteFM theBlip: allArrayCOPY){
					
					// Straight-line distance between the centers of the main dot and this dot.
					float distBetween = (float) Math.sqrt( (Math.pow((theDot.getX()+(theDot.getWidthScaled()/2.0f)) - 
							(theBlip.getX()+(theBlip.getWidthScaled()/2.0f)), 2)) + 
							(Math.pow((theDot.getY()+(theDot.getHeightScaled()/2.0f)) - 
									(theBlip.getY()+(theBlip.getHeightScaled()/2.0f)), 2 )));	
				
				// Halved and compared against a sum of terms that apply the scale twice; with a
				// 100 px image at scale 0.25 each term is 25 × 0.25 / 2 = 3.125, so a hit means
				// centers within 2 × 6.25 = 12.5 px.
				distBetween = .50f * distBetween;
				
				if(distBetween <= 
						(theDot.getWidthScaled() * theDot.getScaleX() / 2.0) + 
						(theBlip.getWidthScaled() * theBlip.getScaleX() / 2.0)
						){
					
					if(theDot != theBlip){
						// A dot already sliding onto the main dot is skipped, so it is not counted
						// again during its 0.2 s move.
						if(!theBlip.inTransit){
							
							// The first tail dot is moved onto the main dot every 300 ms and
							// always overlaps it, so only a later tail dot ends the round, once
							// the tail has two or more dots.
							if(dotsInTail.indexOf(theBlip) > 0){
					
								startUpdating = false;
								canTap = false;
								
								// clear all active modifiers
								if(allArrayCOPY.size() > 0){
									for(CustomSpriteFM forSelfRemove : allArrayCOPY){
										forSelfRemove.clearEntityModifiers();
									}
								}	
								
								//retrieve  current level tag, then set highscore if new highscore
								//end game
								SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
								SharedPreferences.Editor edit = sp.edit();				
								// The best score is stored under "currentLevel", with 0 when
								// nothing is stored yet.
								int currentbest = sp.getInt("currentLevel", 0);
								
								//new high score
								if(count > currentbest){
									
									edit.putInt("currentLevel", count);
									edit.commit();
				
									
									if(sp.getString("sound", null).equals("ON")){
										activity.stopMusic();
										playSuccessSound();
									}
									
									gamePassed = true;
									GameScene.this.setBackground(new Background(0.0f, 1.045082f, .196721f));
									
									TimerHandler spriteTimerHandler;
									
									// Calls successGame after 0.5 s and, since the handler
									// repeats, again every 0.5 s for as long as this scene keeps
									// updating.
									spriteTimerHandler = new TimerHandler(.5f,true, new ITimerCallback()
									{
									@Override
									public void onTimePassed(final TimerHandler pTimerHandler)
									{
										successGame();
									}
									});
									GameScene.this.registerUpdateHandler(spriteTimerHandler);							
									
								}else{		
									
									if(sp.getString("sound", null).equals("ON")){
										activity.stopMusic();
										playFailSound();
									}
					
									gameFailed = true;
									GameScene.this.setBackground(new Background(1.045082f, 0.0f, .299180f));
									
									TimerHandler spriteTimerHandler;
								
									// Same timing as the pass branch, but leads to failedGame.
									spriteTimerHandler = new TimerHandler(.5f,true, new ITimerCallback()
									{
									@Override
									public void onTimePassed(final TimerHandler pTimerHandler)
									{
										failedGame();
									}
									});
									GameScene.this.registerUpdateHandler(spriteTimerHandler);	
									
									
								}
								
								// The round has ended: no other dot in this pass may end it again.
								break;
								
							}else if(!dotsInTail.contains(theBlip)){
								//collision detected and its not in the tail yet
								
								//add 1 to score
								count = count + 1;
								playDotSound();
							
								//if the label exists, remove it and remake it to make it "update"
								if(labelText != null){
									labelText.detachSelf();
									labelText.dispose();
								}
								
								//добавить результат
								labelText = new Text(10, 10, activity.mFontDotLabel, count + "", 
										activity.getVertexBufferObjectManager());
								// Centers the label on the main dot's unscaled size; as a child of
								// theDot it moves and scales with it.
								labelText.setPosition((theDot.getWidth() / 2.0f) - (labelText.getWidthScaled() / 2.0f), (theDot.getHeight() / 2.0f) - 
										(labelText.getHeightScaled() / 2.0f));
								labelText.setZIndex(120);
								labelText.setHorizontalAlign(HorizontalAlign.CENTER);
								theDot.attachChild(labelText);
								
								// Set before the slide starts so later frames skip this dot until
								// it is in the tail.
								theBlip.inTransit = true;
								
								// A final copy the anonymous modifier can read once it finishes.
								final CustomSpriteFM toCheckToAdd = theBlip;
								
								//move the dot onto the main dot, then add it to the tail
								MoveModifier moveMod2 = new MoveModifier(.2f, theBlip.getX(), theDot.getX(),
										theBlip.getY(), theDot.getY()) {
										@Override
										protected void onModifierStarted(IEntity pItem) {
											super.onModifierStarted(pItem);
										}
			
										@Override
										protected void onModifierFinished(IEntity pItem) {
											super.onModifierFinished(pItem);
			
											// The dot joins the tail only after it arrives, so the
											// follow timer and the line pass never see it in
											// mid-slide.
											dotsInTail.add(toCheckToAdd);
											toCheckToAdd.inTransit = false;
											
											// Only the first collected dot starts the new-dot
											// timer; later dots do not restart it.
											if(dotsInTail.size() == 1){
												 //Start timer to start adding dots at regular intervals
												createIntervalForNewDots();
											}
											
										}
								};
								theBlip.registerEntityModifier(moveMod2);
									
							}
						}			
					}
				}
					
				}
			}   
		}
		});	
		
		
		// Every 300 ms each tail dot moves over 0.2 s to where the dot ahead of it is now, so the
		// chain trails the main dot. A java.util.Timer thread hands each pass to the update
		// thread, which also adds dots to the tail.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Any earlier follow timer is cancelled before a new one replaces it.
				if(followTimer != null){
					followTimer.cancel();
				}
				
        		followTimer = new Timer(); 
        		// First run immediately, then every 300 ms; the work itself is posted to the
        		// update thread.
        		followTimer.scheduleAtFixedRate(new TimerTask() {
        		
					public void run() {
						activity.runOnUpdateThread(new Runnable(){
						public void run(){
						
						// After a result is set, each tick returns without moving anything.
						if(!gamePassed && !gameFailed){
						
						//each tail dot follows the one before it
        		for(final CustomSpriteFM theDotInChain : dotsInTail){

					int indexOfS = dotsInTail.indexOf(theDotInChain);
					
					CustomSpriteFM s;

					if(indexOfS == 0){
						s = theDot;
					}else{
						s = dotsInTail.get(indexOfS - 1);
					}
					
					// Each tick starts a 0.2 s move to where the dot ahead is at that tick, which
					// ends before the next 300 ms tick, so the tail lags one link per tick.
					MoveModifier moveMod = new MoveModifier(.2f, theDotInChain.getX(), s.getX(), 
							theDotInChain.getY(), s.getY());
					
					theDotInChain.registerEntityModifier(moveMod);
				
				}
				
						
			}else{
					return;
			}
						
						}
						});
		}
	}, 0,300);
		}
	});
		
		// The first loose dot; more come from the 2 s timer once the tail has a dot.
		createNewDot();
		
    }
    
    /**
     * Starts a timer that adds one loose dot at once and then every 2000 ms, replacing any timer
     * started before.
     */
    protected void createIntervalForNewDots() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(newDotTimer != null){
					newDotTimer.cancel();
				}
				
				newDotTimer = new Timer(); 
        		newDotTimer.scheduleAtFixedRate(new TimerTask() {
		
					public void run() {
						// On the update thread, and only while the round runs.
						activity.runOnUpdateThread(new Runnable(){
							public void run(){
								if(!gamePassed && !gameFailed){
									createNewDot();
								}
							}
						});
					}
					
	     		}, 0,2000);
        		
        	}
		});
	}

	/**
	 * Only move events drag the dot; down and up events change nothing, and false is returned for
	 * every event.
	 */
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
    
    	float adjY;
        if (pSceneTouchEvent.isActionDown()) {
            
        }else if (pSceneTouchEvent.isActionMove()){  
        
        	// Needs theDot built and the round still running.
        	if(theDot != null && !gamePassed && !gameFailed){
	        	
	        	//move circle
	        	adjY = (height * .10f);          
				
				// Touches within 66 of the top get 66 more; at y 50 on an 800-high screen the
				// offset is 146, so y becomes -96 and is then clamped to 0.
				if(pSceneTouchEvent.getY() < 66){
					adjY = adjY + 66f;
				}
				
	        	// The touch point sets the dot's top-left corner, since its scale center is 0,0.
	        	theDot.setPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY() - adjY);
	        	
	        	// Keeps the dot on screen: y below 0 becomes 0, and past an edge the dot is held
	        	// just inside it.
	        	if(pSceneTouchEvent.getY() - adjY < 0){
	        		theDot.setPosition(pSceneTouchEvent.getX(),0);
	        	}
	        	
	        	// A touch past the right edge holds the dot's right side on the edge.
	        	if(pSceneTouchEvent.getX()> width){
	        		theDot.setPosition(width - theDot.getWidthScaled(),theDot.getY());
	        	}
	        	
	        	if(pSceneTouchEvent.getX() < 0){
	        		theDot.setPosition(0, theDot.getY());
	        	}
	        	
        	}

        }

        return false;
       
        }
    
    	/**
    	 * Adds one loose dot at a random spot; theDot must exist, because its scaled size limits
    	 * the range.
    	 */
    	protected void createNewDot(){
			//create new dot, put it somewhere random and add it to allArray
			
			CustomSpriteFM newDot = new CustomSpriteFM(0, 0, spriteImageTReg,
					activity.getVertexBufferObjectManager());
	
			newDot.setScale(dotScale);
			// With scale center 0,0, scaling keeps the top-left fixed, so getX and getY stay the
			// top-left of the visible dot.
			newDot.setScaleCenter(0,0);
			
			Random ran = new Random();
			
			int xP, yP;
			
			// x lies in [10, width − dot width); with width 720 and a 25 px dot, nextInt(685) + 10
			// gives 10 to 694. The width must exceed the dot width plus 10, or nextInt throws.
			xP = ran.nextInt(((int)width)-(int)theDot.getWidthScaled()-10)+10;
			// y lies in [60, height − 3 × dot height); with height 1280 and a 25 px dot,
			// nextInt(1145) + 60 gives 60 to 1204.
			yP = ran.nextInt(((int)height)-(int)theDot.getHeightScaled()*3-60)+60;
			
			newDot.setPosition(xP, yP);
			
			attachChild(newDot);
			
			// Added after attaching, so the collision scan sees it from the next frame on.
			allArray.add(newDot);
		}
    	
        /**
         * Loads the dot texture, then builds the centered main dot with a "0" label;
         * spriteImageTReg and theDot must exist before createNewDot or the frame handler runs.
         */
        protected void initialLevelSetup(){
    		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    		
    		// A 256 × 256 atlas; the chosen dot image must fit inside it with the 1 px spacing the
    		// builder adds.
    		spriteTexture = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256 ,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    		spriteImageTReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spriteTexture, activity.getAssets(), "black_circle" + imageExt);
    		try 
    		{
    			spriteTexture.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(1, 1, 1));
    			spriteTexture.load();
    		} 
    		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
    		{
    			// A build failure is only logged, and load is then skipped.
    			Log.d("", "" + e);
    		}
    		
    		//initialize dot
    		theDot = new CustomSpriteFM(0, 0, spriteImageTReg, activity.getVertexBufferObjectManager());
  		
    		theDot.setScale(dotScale);
    		theDot.setVisible(true);
    		theDot.setZIndex(100);
    		theDot.setScaleCenter(0,0);
    		
    		// Centers the main dot using its scaled size.
    		theDot.setPosition((width / 2.0f) - (theDot.getWidthScaled() / 2.0f), (height / 2.0f) - (theDot.getHeightScaled() / 2.0f));
    		attachChild(theDot);
   
    		//добавить результат
    		labelText = new Text(10, 10, activity.mFontDotLabel, "0", 
    				activity.getVertexBufferObjectManager());
    		labelText.setPosition((theDot.getWidth() / 2.0f) - (labelText.getWidthScaled() / 2.0f), (theDot.getHeight() / 2.0f) - 
    				(labelText.getHeightScaled() / 2.0f));
    		labelText.setZIndex(120);
    		labelText.setHorizontalAlign(HorizontalAlign.CENTER);
    		labelText.setText("0");
    		theDot.attachChild(labelText);	
    		
    	}
        
        /**
         * Clears the lists and timers on the UI thread, then switches to the fail scene on the
         * update thread.
         */
        protected void failedGame(){
        	
        	cleanUpStuff();
        	removeAllEntitiesAndFailScene();
        	
        }
        
        /**
         * Writes count as the new best, which the caller has already checked is higher, and
         * submits it to the Play Games leaderboard when the client is connected; submit errors are
         * ignored.
         */
        protected void successGame(){    
    		
        	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    		SharedPreferences.Editor edit = sp.edit();				
    		
    		edit.putInt("currentLevel", count);
    		edit.commit();
    		
    		//update scores
    		if(activity.mGoogleApiClient.isConnected()){
    			try
    				{
    				Games.Leaderboards.submitScore(activity.mGoogleApiClient,"LEADERBOARD_ID", count);
    				}
    			catch(Exception e1)
    				{
    				}
    		}
    		
        	cleanUpStuff();
        	removeAllEntitiesAndSuccessScene();
        	
        }
        
    	/**
    	 * On the update thread: frees the dot texture, drops references, detaches and disposes the
    	 * current scene and shows the success scene; any exception in the switch is swallowed.
    	 */
    	private void removeAllEntitiesAndSuccessScene(){
    	
    	activity.runOnUpdateThread(new Runnable(){
    		public void run(){    	      		
	      		
    			if(circleBackground != null){
    				try{
    					circleBackground.detachSelf();
    					circleBackground.dispose();
    				}catch(Exception e){
    				}
    			}
    			
	      		// The atlas is unloaded before its reference is dropped.
	      		if(spriteTexture != null){
	      			spriteTexture.unload();
	      			if(spriteTexture != null){
	      				spriteTexture = null;
	      			}
	      		}
	      		
	      		if(sinceTap != null){
	      			sinceTap = null;
	      		}
	      		
	      		if(spriteImageTReg != null){
	      			spriteImageTReg = null;
	      		}

	      		try{
		      		BaseActivity.sm.getCurrScene().detachChildren();
		      		BaseActivity.sm.getCurrScene().dispose();
	
		      		BaseActivity.sm.setSuccessScene();
	      		}catch(Exception e){
	      		}
      		
    		}
    	});
    	
    	}
    	
    	/**
    	 * Clears and nulls allArray and lineArray and cancels both timers; callers set gamePassed
    	 * or gameFailed first, so the frame handler, which copies these lists, no longer reaches
    	 * them.
    	 */
    	protected void cleanUpStuff(){
    		
    		activity.runOnUiThread(new Runnable(){
    			
    	public void run(){    	      		
    		
		  		if(allArray != null){
		  			allArray.clear();
		  			allArray = null;
		  		}
		  		
		  		if(lineArray != null){
		  			lineArray.clear();
		  			if(lineArray != null){
		  				lineArray = null;
		  			}
		  		}
			  		
		  		if(followTimer != null){
		  			followTimer.cancel();
		  		}
		  		
		  		if(newDotTimer != null){
		  			newDotTimer.cancel();
		  		}
	  		
    		}
			});
    	}
    	
    	/**
    	 * Same teardown as the success path, but ends on the fail scene.
    	 */
    	private void removeAllEntitiesAndFailScene(){
        	
        	activity.runOnUpdateThread(new Runnable(){
        		public void run(){    	      		
      
        			if(circleBackground != null){
        				try{
        					circleBackground.detachSelf();
        					circleBackground.dispose();
        				}catch(Exception e){
        				}
        			}
        			
    	      		if(spriteTexture != null){
    	      			spriteTexture.unload();
    	      			if(spriteTexture != null){
    	      				spriteTexture = null;
    	      			}
    	      		}
    	      		
    	      		if(spriteImageTReg != null){
    	      			spriteImageTReg = null;
    	      		}

    	      		try{
    		      		BaseActivity.sm.getCurrScene().detachChildren();
    		      		BaseActivity.sm.getCurrScene().dispose();
    	
    		      		BaseActivity.sm.setFailScene();
    	      		}catch(Exception e){
    	      		}
          		
        		}
        	});
        	
        }
    	
    	/**
    	 * This and the three helpers below each read the "sound" preference and play only when it
    	 * is "ON".
    	 */
    	protected void playSuccessSound(){
    		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    		if(sp.getString("sound", null).equals("ON")){
    			activity.playSuccessSound();
    		}
    	}
    	
    	protected void playFailSound(){
    		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    		if(sp.getString("sound", null).equals("ON")){
    			activity.playFailSound();
    		}
    	}
   
    	protected void playDotSound(){
    		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    		if(sp.getString("sound", null).equals("ON")){
    			activity.playDotSound();
    		}
    	}
    	
    	protected void playMusic(){
    		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
    		if(sp.getString("sound", null).equals("ON")){
    			activity.playMusic();
    		}
    	}
}
