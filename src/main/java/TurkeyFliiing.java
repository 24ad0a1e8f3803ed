/*
 * Runs the MIDlet. It holds the display, the score and settings stores, one field per screen and
 * four audio players. Screens call back into it to switch what is shown, play or stop numbered
 * sounds, save a score and exit. Sound ids map to tracks: 1 is the looping gameplay track, 2 is
 * the pickup sound, 3 is the fall sound and 4 is the looping splash track. The constructor builds
 * the stores and first screens, startApp shows the logo screen, and each show call replaces the
 * current Displayable.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class TurkeyFliiing extends MIDlet {

    public PlayCanvas gameScreen;
    public HighScores scoreStore;
    public LogoCanvas logoScreen;
    public MenuCanvas menuScreen;
    public SplashCanvas splashScreen;
    public SoundToggleCanvas optionsScreen;
    public AboutCanvas infoScreen;
    public HelpCanvas creditsScreen;
    public SettingsStore config;
    public GameScreen modeScreen;
    public Display display;

    /**
     * playSound and MenuCanvas's constructor read this flag. stopSound ignores it, so tracks can
     * still be stopped after sound is turned off.
     */
    public boolean soundOn = false;
    private Player bgmPlayer;
    private Player goldPlayer;
    private Player fallPlayer;
    private Player splashPlayer;

    public TurkeyFliiing() {
        display = Display.getDisplay(this);
        // Creating HighScores here opens the record store and, on the first run, seeds its records
        // before any score is read.
        scoreStore = new HighScores();
        config = new SettingsStore();
        splashScreen = new SplashCanvas(display, this);
        // The menu is built before the sound setting is applied. Its constructor therefore sees
        // soundOn false and plays nothing.
        menuScreen = new MenuCanvas(display, this);
        // readRecord's text is parsed as an int. 1 enables sound and 0 disables it; any other
        // number leaves soundOn false, and non-numeric text makes parseInt throw out of the
        // constructor.
        int soundSetting = Integer.parseInt(config.readRecord());
        if (soundSetting == 1) {
            setSoundEnabled(true);
            System.out.println("true");
        }
        if (soundSetting == 0) {
            setSoundEnabled(false);
            System.out.println("false");
        }
        logoScreen = new LogoCanvas(display, this);
        logoScreen.setFullScreenMode(true);
    }

    /**
     * Does nothing while soundOn is false. Tracks 1 and 4 loop without end (loop count -1), while
     * tracks 2 and 3 play once. Only track 1 restarts an existing player that is not running. For
     * tracks 2, 3 and 4, a call does nothing while a player exists, so a caller must call
     * stopSound first to replay.
     */
    public void playSound(int id) {
        try {
            if (soundOn) {
                switch (id) {
                    case 1:
                        if (bgmPlayer == null) {
                            bgmPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Org/Gameplay bg sound.mp3")), "audio/mpeg");
                        }
                        if (bgmPlayer.getState() != Player.STARTED) {
                            bgmPlayer.setLoopCount(-1);
                            bgmPlayer.prefetch();
                            bgmPlayer.realize();
                            bgmPlayer.start();
                        }
                        break;
                    case 2:
                        if (goldPlayer == null) {
                            goldPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Org/Gold collect sound.mp3")), "audio/mpeg");
                            goldPlayer.setLoopCount(1);
                            goldPlayer.prefetch();
                            goldPlayer.realize();
                            goldPlayer.start();
                        }
                        break;
                    case 3:
                        if (fallPlayer == null) {
                            fallPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Org/Turkey  fall.mp3")), "audio/mpeg");
                            fallPlayer.setLoopCount(1);
                            fallPlayer.prefetch();
                            fallPlayer.realize();
                            fallPlayer.start();
                        }
                        break;
                    case 4:
                        if (splashPlayer == null) {
                            splashPlayer = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/Org/Splash Screen bg sound.mp3")), "audio/mpeg");
                            splashPlayer.setLoopCount(-1);
                            splashPlayer.prefetch();
                            splashPlayer.realize();
                            splashPlayer.start();
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            System.out.println("eeeeee-----" + ex);
        }
    }

    /**
     * Stops, releases and closes the player, then nulls the field, so the next playSound for that
     * id builds a new one. An id with no player does nothing, and exceptions are ignored.
     */
    public void stopSound(int id) {
        try {
            switch (id) {
                case 1:
                    if (bgmPlayer != null) {
                        bgmPlayer.stop();
                        bgmPlayer.deallocate();
                        bgmPlayer.close();
                        bgmPlayer = null;
                        System.gc();
                    }
                    break;
                case 2:
                    if (goldPlayer != null) {
                        goldPlayer.stop();
                        goldPlayer.deallocate();
                        goldPlayer.close();
                        goldPlayer = null;
                        System.gc();
                    }
                    break;
                case 3:
                    if (fallPlayer != null) {
                        fallPlayer.stop();
                        fallPlayer.deallocate();
                        fallPlayer.close();
                        fallPlayer = null;
                        System.gc();
                    }
                    break;
                case 4:
                    if (splashPlayer != null) {
                        splashPlayer.stop();
                        splashPlayer.deallocate();
                        splashPlayer.close();
                        splashPlayer = null;
                        System.gc();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

    public void setSoundEnabled(boolean sound) {
        soundOn = sound;
    }

    protected void destroyApp(boolean unconditional) {
        // MenuCanvas calls this directly to quit. notifyDestroyed tells the platform that the
        // MIDlet has finished.
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    /**
     * The logo screen is shown here, once the MIDlet is active, and not again on a resume. Shown
     * from the constructor, MicroEmulator paints it before the MIDlet is current and finds no image.
     */
    protected void startApp() {
        if (display.getCurrent() == null) {
            display.setCurrent(logoScreen);
        }
    }

    public void showSplashScreen() {
        splashScreen = new SplashCanvas(display, this);
        splashScreen.setFullScreenMode(true);
        display.setCurrent(splashScreen);
    }

    /**
     * Like the options, high-score, info, credits and mode methods, this builds a new canvas on
     * every call, so no screen state carries over between visits.
     */
    public void showMenuScreen() {
        menuScreen = new MenuCanvas(display, this);
        menuScreen.setFullScreenMode(true);
        display.setCurrent(menuScreen);
    }

    /**
     * Builds the game canvas only while gameScreen is null. PlayCanvas calls resetScreens before
     * leaving a round, which lets the next call build a fresh one. While a canvas is still held,
     * the call changes nothing.
     */
    public void showGameScreen() {
        if (gameScreen == null) {
            gameScreen = new PlayCanvas(display, this);
            gameScreen.setFullScreenMode(true);
            display.setCurrent(gameScreen);
        }
    }

    public void showOptionsScreen() {
        optionsScreen = new SoundToggleCanvas(display, this);
        optionsScreen.setFullScreenMode(true);
        display.setCurrent(optionsScreen);
    }

    public void showHighScoreScreen() {
        HighScoreCanvas highCanvas = new HighScoreCanvas(display, this);
        highCanvas.setFullScreenMode(true);
        display.setCurrent(highCanvas);
    }

    public void showInfoScreen() {
        infoScreen = new AboutCanvas(display, this, null);
        infoScreen.setFullScreenMode(true);
        display.setCurrent(infoScreen);
    }

    public void showCreditsScreen() {
        creditsScreen = new HelpCanvas(display, this, null);
        creditsScreen.setFullScreenMode(true);
        display.setCurrent(creditsScreen);
    }

    /**
     * Nulls the held screens so later show calls create new instances of them.
     */
    public void resetScreens() {
        gameScreen = null;
        splashScreen = null;
        logoScreen = null;
        optionsScreen = null;
    }

    /**
     * Compares only with record 2, the first Player record that HighScores seeds, and writes the
     * new score there when it is higher. Example: a stored 900 is replaced by a new 1200, but a
     * stored 1500 is kept.
     */
    public void saveScore(int score) {
        String points = Integer.toString(score);
        int recordIdTop = 2;
        ScoreEntry entry = scoreStore.readScore(recordIdTop);
        if (entry.score < score) {
            scoreStore.updateScore("delmar", points, recordIdTop);
        }
    }

    public void showModeScreen() {
        modeScreen = new GameScreen(display, this);
        modeScreen.setFullScreenMode(true);
        display.setCurrent(modeScreen);
    }
}
