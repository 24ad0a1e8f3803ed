/*
 * Runs one round of the flying game on a full-screen GameCanvas. showNotify loads the images and
 * sprites and starts a game thread. run then ticks about every 100 ms: it scrolls the background,
 * moves the items and a plane upward, moves the player along x, checks for the end and paints into
 * the off-screen buffer. Pointer callbacks on the UI thread change the movement flags that the
 * loop reads, and the shared stopped flag ends the loop. A round ends when the player reaches x 15
 * or less: a score above 1000 is saved and shows game over, and a lower one shows try again.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class PlayCanvas extends GameCanvas implements Runnable {

    private Display display;
    public TurkeyFliiing midlet;
    private Image background;
    private Image gameOverImage;
    private Image tryAgainImage;
    private Image backImage;
    Image barImage;
    Image scoreBarImage;
    //variable which manages threads 
    Thread gameThread; //game life cycle thread
    //game variables
    int score;
    /**
     * Vertical scroll offset. It drops by 20 on each tick and resets to 0 once it reaches minus
     * the canvas height.
     */
    int backgroundX;
    int backgroundY;
    boolean started = false;
    /**
     * It is volatile because the UI thread writes it in hideNotify, pointerPressed and endGame,
     * while the game thread reads it in its loop condition.
     */
    volatile boolean stopped;
    private int playerX;
    private int playerY;
    /**
     * checkGameOver sets gameOver and tryAgain; paint and pointerPressed branch on them, and paint
     * tests tryAgain first.
     */
    boolean gameOver;
    boolean tryAgain;
    /**
     * Gates all movement in updatePlayer; each qualifying tap sets it true.
     */
    private boolean movable = true;
    int spriteX = getWidth();
    int spriteY = getHeight();
    boolean movingRight;
    boolean movingLeft;
    int startValue;
    int jumpStep; // the jumpStep of the sprite between every frame
    public int level = 1;
    //Sprites; 
    private Sprite[] playerSprites = new Sprite[2];
    private Sprite[] objectSprites = new Sprite[3];
    /**
     * Per-tick vertical step for each item. The steps are negative, so the items rise from y 400.
     */
    private int[] objectSpeeds = new int[3];
    private Sprite[] blastSprites = new Sprite[7];
    private Sprite planeSprite;
    private int planeSpeed = -10;
    private Random random;
    /**
     * Counts qualifying taps. While it is 0, updateSprites forces the player left. After more than
     * one tap, the loop forces a fall whenever no chickens are held.
     */
    int tapCount = 0;
    int clipWidth;
    int clipHeight;
    int resetValue;
    short barAreaWidth;   // width of score bar
    byte barCount;
    byte barX;
    byte barY;
    byte barSpacing;
    byte barDivisor;
    byte chickenCount = 0; //counter for updating score bar
    byte barsPerChicken;
    byte maxBars;
    HighScores highScores;

    /**
     * super(true) suppresses key events, so only the pointer callbacks and the loop drive the
     * game. Sprites and most images are created in showNotify, not here.
     */
    protected PlayCanvas(Display d, TurkeyFliiing m) {
        super(true);
        display = d;
        midlet = m;
        highScores = new HighScores(); // initialize the variable




        System.err.println("start con");
        initValues();
        setFullScreenMode(true);
        startValue = 100;
        jumpStep = 15;
        movingRight = false;
        movingLeft = false;

    }

    public void initValues() {
        int barTotal = 30;
        resetValue = 0;
        barX = 5;              // x position
        barSpacing = 8;        // px between bars
        barY = 5;              // y position
        maxBars = 19;          // upper limit of bars drawn
        barAreaWidth = 152;
        barDivisor = 15;
        // 30 / 15 gives 2 bars per chicken. paint multiplies chickenCount by this value and caps
        // the product at maxBars (19).
        barsPerChicken = (byte) (barTotal / barDivisor);
    }

    /**
     * Starts a new thread on every call, and showNotify calls this each time the canvas is shown,
     * so the canvas is already current. The loop runs while stopped is false and its thread is
     * the latest one started.
     */
    public void startLoop() {
        // begin game
        // create instance of random class
        random = new Random();
        stopped = false;
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Two paths call this: checkGameOver on the game thread and the back-button tap on the UI
     * thread. Setting stopped ends the loop at its next condition check, after the current tick
     * finishes.
     */
    public void endGame() {
        // stop sounds and the game loop
        midlet.stopSound(1);
        midlet.stopSound(2);
        midlet.stopSound(4);
        stopped = true;
    }

    public void showNotify() {
        stopped = false;
        System.out.println("a");
        try {
            background = Image.createImage("/Org/bg.jpg");
            // The background is scaled to the canvas size so one copy fills the screen. paint
            // stacks a second copy 400 px below it for the scroll.
            background = scaleImage(background, getWidth(), getHeight());
            gameOverImage = Image.createImage("/Org/gameover.jpg");
            backImage = Image.createImage("/Screens/back-b..png");
            tryAgainImage = Image.createImage("/Org/tryagain.jpg");
            barImage = Image.createImage("/Screens/bar.png");
            scoreBarImage = Image.createImage("/Org/score_bar.png");

            //create the sprite of objects;
            objectSprites[0] = new Sprite(Image.createImage("/Org/points-objects.png"), 22, 78);
            // All three items start at (150, 400) and rise at 20, 15 and 10 px per tick, so they
            // spread apart after the first frames.
            objectSprites[0].setPosition(150, 400);
            objectSpeeds[0] = -20;

            objectSprites[1] = new Sprite(Image.createImage("/Org/points-objects.png"), 22, 78);
            objectSprites[1].setPosition(150, 400);
            objectSpeeds[1] = -15;

            objectSprites[2] = new Sprite(Image.createImage("/Org/points-objects.png"), 22, 78);
            objectSprites[2].setPosition(150, 400);
            objectSpeeds[2] = -10;

            //create the sprite of player;
            playerSprites[0] = new Sprite(Image.createImage("/Org/User-sprite.png"), 31, 150);
            // The player starts at (200, 60). From there it drifts toward x 0 until the first tap.
            playerSprites[0].setPosition(200, 60);

            //create the sprite of planes;
            planeSprite = new Sprite(Image.createImage("/Org/plan1.png"), 53, 75);
            planeSprite.setPosition(100, 400);

            //create the sprite of blasts;
            for (int i = 0; i < 7; i++) {
                // The seven blast sprites form a pool that showBlast draws from. Each starts
                // hidden until it is placed.
                blastSprites[i] = new Sprite(Image.createImage("/Org/blast.png"), 55, 35);
                blastSprites[i].setVisible(false);
            }
        } catch (IOException e) {
            // An IOException skips the rest of the loads, but startLoop still runs afterward.
            System.err.println("Failed loading images!");
        }
        // Starting the loop here makes play resume every time the canvas becomes visible again.
        startLoop();

    }

    public void hideNotify() {
        System.out.println("d");
        // Setting stopped ends the loop at its next check. The references are dropped so the
        // images can be collected, and showNotify reloads all of them.
        stopped = true;
        gameOverImage = null;
        tryAgainImage = null;
        barImage = null;
        scoreBarImage = null;
        objectSprites[0] = null;
        objectSprites[1] = null;
        objectSprites[2] = null;
        planeSprite = null;
        playerSprites[0] = null;
        playerSprites[1] = null;
        blastSprites[0] = null;
        background = null;
        backImage = null;

    }

    public void pointerPressed(int x, int y) {
        System.out.println("x" + x + "y" + y);
        System.out.println("delmar");
        // This box spans the whole 240x400 layout, so any tap counts as a flap. The back and
        // end-state checks below still run for the same tap.
        if ((x >= 0 && x <= 240) && (y >= 0 && y <= 400)) {
            playerSprites[0].setPosition(playerX, playerY);
            movingLeft = false;
            System.out.println("dgjfgkjf");
            // chickenCount never drops below 0 in this code, so this test turns on playerX < 240.
            // Each flap restarts the gameplay track and stops tracks 3 and 4.
            if (chickenCount >= 0 && playerX < 240) {
                midlet.playSound(1);
                midlet.stopSound(3);
                midlet.stopSound(4);
                spriteX = playerX;
                spriteY = playerY;
                playerSprites[0].setPosition(spriteX, spriteY);
                movable = true;
                movingRight = true;
                tapCount++;
                System.out.println("count=" + tapCount);
                if (playerX >= 220) {
                    playerSprites[0].setPosition(playerX, playerY);
                    movingLeft = false;
                    movingRight = true;

                }
            }
        }
        // The back box matches backImage, which is drawn at (5, 370). resetScreens nulls the
        // MIDlet's gameScreen, so a later showGameScreen builds a fresh canvas.
        if ((x >= 0 && x <= 25) && (y >= 370 && y <= 400)) {
            stopped = true;
            midlet.stopSound(1);
            midlet.stopSound(3);
            midlet.resetScreens();
            midlet.showMenuScreen();
            endGame();
        }
        if (gameOver) {
            midlet.playSound(3);
            midlet.showMenuScreen();
            midlet.stopSound(1);
        }
        // After a loss, checkGameOver has already called resetScreens. Any tap then calls
        // showGameScreen, and the MIDlet creates a new PlayCanvas.
        if (tryAgain) {
            midlet.playSound(3);
            if ((x >= 0 && x <= 240) && (y >= 0 && y <= 400)) {
                midlet.showGameScreen();
            }
        }
    }

    protected void pointerDragged(int x, int y) {
        if (playerX <= 240) {
            movingRight = true;
        }
    }

    protected void pointerReleased(int x, int y) {
        // Releasing sets movingLeft. updatePlayer then turns a rise into a fall once playerX is at
        // least 20.
        movingLeft = true;
    }

    public void run() {
        try {
            // The thread check retires this loop once a newer startLoop replaces gameThread. Each
            // tick reads the player position from the sprite, moves everything, tests for the end,
            // then draws and flushes. checkGameOver therefore sees the x that updatePlayer has
            // just set.
            while (!stopped && gameThread == Thread.currentThread()) {
                System.out.println("dgjfgkjf");
                objectSprites[0].nextFrame();
                planeSprite.nextFrame();
                playerSprites[0].nextFrame();
                playerX = playerSprites[0].getX();
                playerY = playerSprites[0].getY();
                midlet.stopSound(3);
                scrollBackground();
                updateSprites();
                updatePlayer();
                checkGameOver();
                paint(getGraphics());
                flushGraphics();
                // no chickens left after more than one tap: fall back
                if (chickenCount <= 0 && tapCount > 1) {
                    System.out.println("down");
                    movingLeft = true;
                    movingRight = false;
                }

                try {
                    // The 100 ms sleep plus the tick's own work sets the pace, at most about 10
                    // ticks per second. An exception that escapes a tick reaches the outer catch
                    // and ends the loop for good.
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("in run");
        }
    }

    public void scrollBackground() {
        try {
            // Example on a 400 px canvas: 20 ticks take backgroundY from 0 to -400, where it
            // resets to 0.
            backgroundY = backgroundY - 20;
            if (backgroundY <= -getHeight()) {
                backgroundY = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("in handle input");
        }
    }

    private void updateSprites() {
        try {
            for (int i = 0; i < 7; i++) {
                if (blastSprites[i].isVisible()) {
                    // A visible blast moves one frame per tick through frames 0 to 3. It is hidden
                    // on the tick it is found at frame 3.
                    if (blastSprites[i].getFrame() < 3) {
                        blastSprites[i].nextFrame();
                    } else {
                        blastSprites[i].setVisible(false);
                    }
                }
            }
            //move the planes
            planeSprite.move(0, planeSpeed);
            wrapSprite(planeSprite, true);
            //set different horizontal position for the collision
            int random_x = 50 + random.nextInt(79);
            // The plane rises 10 px per tick. Once it reaches y 0 or above the top, it restarts at
            // y 400 with a new x.
            if (planeSprite.getY() <= 0) {
                planeSprite.setPosition(random_x, 400);
            }

            //move the objects
            for (int i = 0; i < 3; i++) {
                objectSprites[i].move(0, objectSpeeds[i]);
                wrapSprite(objectSprites[i], true);
                //set different horizontal position for the collision
                int random_wrap = 50 + random.nextInt(79);

                // Pixel-level collision. chickenCount increments only while it is at most 10, so it
                // tops out at 11.
                if (playerSprites[0].collidesWith(objectSprites[i], true)) {
                    // Stopping track 2 first lets playSound build a new player. playSound starts
                    // the pickup sound only when no player for it exists.
                    midlet.stopSound(2);
                    midlet.playSound(2);
                    if (chickenCount <= 10) {
                        chickenCount++;
                    }
                    System.out.println("Chiken_count=" + chickenCount);
                    // Each pickup adds 100 points and sends the item back to y 400 at a new x.
                    score += 100;
                    objectSprites[i].setPosition(random_wrap, 400);
                }
                // Counts the tick an item crosses the top: steps of 20 and 10 land on 0, steps of
                // 15 go from 10 to -5. The count never drops below 0.
                if (objectSprites[i].getY() <= 0 && objectSprites[i].getY() > objectSpeeds[i] && chickenCount > 0) {
                    chickenCount--;
                    System.out.println("Chiken_count=" + chickenCount);
                }
                // The plane check sits inside the item loop, so it can run three times in a tick.
                // Hiding the player makes the later checks false, because Sprite collision needs
                // both sprites visible. A hit also clears the chicken count and starts the fall.
                if (playerSprites[0].collidesWith(planeSprite, true)) {
                    System.out.println("collide");
                    showBlast(playerSprites[0]);
                    midlet.playSound(3);
                    playerSprites[0].setVisible(false);
                    movingLeft = true;
                    movingRight = false;
                    chickenCount = 0;
                    planeSprite.setPosition(random_wrap, 400);
                }
                // Until the first tap, the player drifts left. From x 200 at 15 px per tick, it
                // reaches x 5 after 13 ticks, and that ends the round in checkGameOver.
                if (tapCount <= 0) {
                    movingLeft = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("in update method");
        }
    }

    private void checkGameOver() {
        try {
            // A score above 1000 needs at least 11 pickups (1100 points). Both branches sleep 500
            // ms on the game thread. Because the flag is set before paint, this tick's paint
            // already draws the end image.
            if (playerX <= 15 && score > 1000) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("game over");
                midlet.playSound(3);
                midlet.resetScreens();
                // saveScore keeps the score only when it beats the one stored in record 2.
                midlet.saveScore(score);
                gameOver = true;
                endGame();
            }
            // if the player lose the game
            else if (playerX <= 15 && score <= 1000) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("TryAgain");
                midlet.playSound(3);
                midlet.resetScreens();
                tryAgain = true;
                endGame();
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("in update2 method");
        }
    }

    /**
     * Three states: the try-again image, normal play, and the game-over image. The loop calls this
     * with getGraphics, then flushGraphics pushes the frame.
     */
    public void paint(Graphics graphics) {

        try {
            if (tryAgain) {
                try {
                    graphics.drawImage(tryAgainImage, 0, 0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("in trygain block");
                }
            } else if (!gameOver) {
                graphics.setColor(0xE1, 0xFF, 0xFF);
                // In normal play, the sky color is filled first, then two background copies are
                // drawn 400 px apart. As backgroundY scrolls toward -400, the lower copy fills the
                // gap.
                graphics.fillRect(backgroundX, backgroundY, 240, 400);
                graphics.drawImage(background, backgroundX, backgroundY, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(background, backgroundX, backgroundY + 400, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(barImage, 5, 5, 0);
                graphics.drawImage(backImage, 5, 370, 0);
                // The score text is drawn into a 100x20 image. drawRegion with TRANS_ROT90 turns
                // it into a 20x100 vertical strip at x 220.
                Image img1 = Image.createImage(100, 20);
                Graphics g1 = img1.getGraphics();
                g1.setColor(0x2A, 0xE2, 0xE9);
                g1.drawString("score  " + score, 0, 0, Graphics.TOP | Graphics.LEFT);
                graphics.drawRegion(img1, 0, 0, 100, 20, Sprite.TRANS_ROT90, 220, 10, Graphics.TOP | Graphics.LEFT);

                //draw the sprites of player
                playerSprites[0].paint(graphics);

                //draw the sprites of objects
                for (int i = 0; i < 3; i++) {
                    objectSprites[i].paint(graphics);
                }

                //draw the sprites of plane
                planeSprite.paint(graphics);
                for (int i = 0; i < 7; i++) {
                    blastSprites[i].paint(graphics);
                }

                //  update the score bar graphics
                barCount = (byte) (chickenCount * barsPerChicken);
                if (barCount > maxBars) {
                    barCount = maxBars;
                }
                graphics.setClip(barX, barY, barAreaWidth, scoreBarImage.getHeight()); // score bar area
                for (byte i = 0; i < barCount; i++) {
                    graphics.drawImage(scoreBarImage, barX + i * barSpacing, barY, 0);
                    System.out.println("score_stX+i*bar_wd" + barX + i * barSpacing);
                }
                graphics.setClip(0, 0, clipWidth, clipHeight);

            } else {
                try {
                    midlet.playSound(3);
                    graphics.setColor(0xFF, 0xFF, 0xFF);
                    graphics.fillRect(0, 0, getWidth(), getHeight());
                    System.out.println("Delmar");
                    graphics.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("in gamover");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("in paint");
        }
    }

    private void updatePlayer() {
        try {
            // This runs every tick. playSound(1) starts the gameplay track only when it is not
            // already playing.
            midlet.playSound(1);
            midlet.stopSound(4);
            // Example: from x 185, a rise adds 15 to reach 200 and stops rising. A fall subtracts
            // 15 per tick and stops at or below x 10.
            if (movable) {

                if (movingRight) {
                    playerX = playerX + jumpStep;
                    if (playerX >= 200) {
                        movingRight = false;
                    }
                    // With both flags set after a release, a player at x 20 or more switches from
                    // rising to falling. The switch happens after this tick's rising step.
                    if (movingLeft && playerX >= 20) {
                        movingRight = false;
                        movingLeft = true;
                    }
                } else if (movingLeft) {
                    playerX = playerX - jumpStep;
                    if (playerX <= 10) {
                        movingLeft = false;
                    }
                }

                playerSprites[0].setPosition(playerX, playerY);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("in jump method");
        }
    }

    public static Image scaleImage(Image src, int w2, int h2) {
        long start = System.currentTimeMillis();
        int w1 = src.getWidth();
        int h1 = src.getHeight();

        // Nearest-neighbour scaling: each destination pixel copies source pixel (x2*w1/w2,
        // y2*h1/h2). Example: with w1 480 and w2 240, x2 100 maps to source x 200.
        int[] srcPixels = new int[w1 * h1];
        src.getRGB(srcPixels, 0, w1, 0, 0, w1, h1);

        int[] destPixels = new int[w2 * h2];


        for (int y2 = 0; y2 < h2; y2++) {
            int y_w2 = y2 * w2;
            int y1_w1 = (y2 * h1 / h2) * w1;
            for (int x2 = 0; x2 < w2; x2++) {
                destPixels[y_w2 + x2] = srcPixels[y1_w1 + x2 * w1 / w2];
            }
        }

        // Passing true to createRGBImage keeps the alpha channel of the copied pixels.
        Image dest = Image.createRGBImage(destPixels, w2, h2, true);
        long end = System.currentTimeMillis();
        // The elapsed time is divided by 1000 in integer math, so any run under a second prints 0.
        System.out.println("Scaled " + src.getWidth() + "x" + src.getHeight() + " in " + ((end - start) / 1000) + " seconds");
        return dest;
    }

    private void wrapSprite(Sprite s, boolean wrap) {
        // wrap the sprite around the screen edges, or keep it inside the screen
        if (wrap) {
            // Both calls in this code pass true, so a sprite fully past one edge reappears just
            // past the opposite edge. Example: a 78 px tall item rising 20 per tick goes from y
            // -60 to y -80, which is below -78, so it is placed at the canvas height.
            if (s.getX() < -s.getWidth()) {
                s.setPosition(getWidth(), s.getY());
            } else if (s.getX() > getWidth()) {
                s.setPosition(-s.getWidth(), s.getY());
            }
            if (s.getY() < -s.getHeight()) {
                s.setPosition(s.getX(), getHeight());

            } else if (s.getY() > getHeight()) {
                s.setPosition(s.getX(), -s.getHeight());
            }
        } else {
            // Clamping instead keeps the whole sprite on screen.
            if (s.getX() < 0) {
                s.setPosition(0, s.getY());
            } else if (s.getX() > getWidth() - s.getWidth()) {
                s.setPosition(getWidth() - s.getWidth(), s.getY());
            }
            if (s.getY() < 0) {
                s.setPosition(s.getX(), 0);
            } else if (s.getY() > getHeight() - s.getHeight()) {
                s.setPosition(s.getX(), getHeight() - s.getHeight());
            }
        }
    }

    private void showBlast(Sprite p) {
        for (int i = 0; i < 7; i++) {
            // If all seven blasts are showing, no new blast appears.
            if (!blastSprites[i].isVisible()) {
                blastSprites[i].setFrame(0);
                blastSprites[i].setPosition(p.getX(), p.getY());
                blastSprites[i].setVisible(true);
                break;
            }
        }
    }
}
