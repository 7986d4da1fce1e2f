import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMain extends Canvas implements Runnable, CommandListener {
    private static boolean doInit = false;
    public static int SCR_WIDTH, SCR_HEIGHT;
    public static boolean repaint, repaintAll;
    public static int showCon = 0, reach, tkstemp;
    public static boolean drawGold1 = false;
    public static boolean drawGold2 = false;
    public static boolean drawGold3 = false;
    public static int goldPile1, goldPile2, goldPile3;
    public static boolean showSelect = true;
    private static byte STATE_NONE = 0;
    private static byte state, paintState;
    public static Image imgCoin;
    public static Image imgBarMarker;
    public static Image imgBarStone;
    public static Image imgBarChest;
    public static Image imgBarFire;
    public static Image imgBarSpring;
    public static Image imgBarTrap;
    public static Image imgBarFlower;
    public static Image imgBarClaw;
    public static Image imgBarSmallFlower;
    private static Image con;
    private static int hMarker, hStone, hChest, hFire, hSpring, hTrap, hFlower, hClaw;
    /**
     * Slot widths in pixels. barPos is built from them.
     */
    private static byte wMarker = 10, wStone = 10, wChest = 13, wFire = 12,
            wSpring = 7, wTrap = 8, wFlower = 13, wClaw = 13, wSpace = 2;
    private static int[] barPos;
    private static int nFramePaintSelected;
    private static int xPosRepaint, yPosRepaint, wRepaint, hRepaint;
    public static boolean bGetWildCard, bCanUndo, bUndoUsed, bRepaintUndo;
    public static int gameStep, tokensGot, winsInRow, longestStreak, currentStreak;
    private static int maxHandTokens, peaksCleared;
    public static int notchCur, notchNew;
    private static boolean bRepaintSnake;

    /**
     * Off-screen start, so the first erase in paintSelectedCard touches nothing visible.
     */
    private static int safeX = -20, safeY = -20;
    private static boolean temppaint = false;
    public static int LOOP_INTERVAL = 50;
    public static boolean bInitial = false;
    private static boolean bProcessDrawCard;
    private static boolean bRepaintPyramidCard = false;
    private static byte indexCurrent = 0;
    private static byte frameCurrent = 0;
    public static boolean canClick = true;
    private static boolean bPaintBackGround = true;
    private static int littleAnimFrame;
    private static boolean bSteakTipShowed, bShowNew;
    private static boolean bGameContinue = false;
    public static Image imgSelectedPoint;
    private static Vector fullHand; //52 cards
    private static Vector stackCards; //24 cards
    private static Vector pyramidCards; //28 cards
    private static Card wildCard;
    private static BackGround bg;
    //--- animate hand won
    private static Image imgAnimWall, imgAnimWall1;
    private static int nAnimFrame;
    private static Image imgBigChest;
    private static Image imgTreasure;
    private static int treasureId = 0, treasureTokens;
    private static boolean bAnimEnd;
    private static int DUD_TREASURE_NUMBER = 1;
    private static int GOLDEN_TREASURE_NUMBER = 10;
    private static String leftKey, rightKey;
    private static Image[] e;
    /**
     * Storage keys for the saved step and token count.
     */
    public static byte gameStepNo = 25;
    public static byte gameTokensNo = 26;

    private static boolean inRepaintRegion(int x, int y, int w, int h) {
        boolean b = true;
        // Edges are half-open, so a rectangle that only touches the repaint region does not
        // overlap it. An empty region (zero width or height) never overlaps anything.
        if (x + w <= xPosRepaint || y + h <= yPosRepaint) b = false;
        if (x >= xPosRepaint + wRepaint || y >= yPosRepaint + hRepaint) b = false;
        if (wRepaint == 0 || hRepaint == 0) b = false;
        return b;
    }

    private static void paintBar(Graphics g, boolean showLimital) {
        if (gameStep > 0) {
            bg.paintBg(g, barPos[1], bg.yPosBgTopFlat - hStone - hStone - 10, wStone, hStone + 10);
            g.setClip(barPos[1], bg.yPosBgTopFlat - hStone, wStone, hStone);
            g.drawImage(imgBarStone, barPos[1], bg.yPosBgTopFlat - hStone, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 0) {
            g.setClip(barPos[2], bg.yPosBgTopFlat - hChest, wChest, hChest);
            // The bar images hold frames side by side. The clip is one frame wide, so shifting the
            // draw left by wChest (or 2 * wFire) shows the second (or third) frame in the same
            // slot.
            g.drawImage(imgBarChest, barPos[2] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[2], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[2], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 1) {
            g.setClip(barPos[3], bg.yPosBgTopFlat - hFire, wFire, hFire);
            g.drawImage(imgBarFire, barPos[3] - 2 * wFire, bg.yPosBgTopFlat - hFire, Graphics.TOP | Graphics.LEFT);
            g.setClip(barPos[4], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[4] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[4], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[4], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 2) {
            g.setClip(barPos[5], bg.yPosBgTopFlat - hSpring, wSpring, hSpring);
            g.drawImage(imgBarSpring, barPos[5], bg.yPosBgTopFlat - hSpring, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 3) {
            g.setClip(barPos[7], bg.yPosBgTopFlat - hTrap, wTrap, hTrap);
            g.drawImage(imgBarTrap, barPos[7], bg.yPosBgTopFlat - hTrap, Graphics.TOP | Graphics.LEFT);
            g.setClip(barPos[8], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[8] - wChest, bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setClip(barPos[8], bg.yPosBgTopFlat - hChest, wChest, hChest);
            g.drawImage(imgBarChest, barPos[8], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        }
        if (gameStep > 4) {
            g.setClip(barPos[9], bg.yPosBgTopFlat - hFlower, wFlower, hFlower);
            g.drawImage(imgBarFlower, barPos[9] - wFlower, bg.yPosBgTopFlat - hFlower, Graphics.TOP | Graphics.LEFT);
        } else {
            // The small flower is right-aligned inside the wFlower slot.
            g.setClip(barPos[9] + (wFlower - imgBarSmallFlower.getWidth()), bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), imgBarSmallFlower.getWidth(), imgBarSmallFlower.getHeight());
            g.drawImage(imgBarSmallFlower, barPos[9] + (wFlower - imgBarSmallFlower.getWidth()), bg.yPosBgTopFlat - imgBarSmallFlower.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        g.setClip(barPos[12], bg.yPosBgTopFlat - hChest, wChest, hChest);
        g.drawImage(imgBarChest, barPos[12], bg.yPosBgTopFlat - hChest, Graphics.TOP | Graphics.LEFT);
        if (showLimital) {
            // The marker sits at barPos[gameStep * 2], so gameStep must stay within 0..6 for the
            // 13-entry barPos.
            g.setClip(barPos[gameStep * 2], bg.yPosBgTopFlat - hMarker, wMarker, hMarker);
            g.drawImage(imgBarMarker, barPos[gameStep * 2], bg.yPosBgTopFlat - hMarker, Graphics.TOP | Graphics.LEFT);
        }
    }

    private static void paintPreGameStsrt(Graphics g) {
        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
        bg.paintBg(g, 0, 0, SCR_WIDTH, SCR_HEIGHT);
        bPaintBackGround = false;
        // paintBar leaves a narrow clip, so the full-screen clip is restored before the overlay.
        paintBar(g, true);
        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
        // The overlay image is drawn only while showCon is 0.
        if (showCon == 0) {
            g.drawImage(con, SCR_WIDTH / 2, SCR_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    private static void paintPrePuzzleStart(Graphics g) {
        if (bPaintBackGround) {
            bg.paintBg(g, 0, 0, SCR_WIDTH, SCR_HEIGHT);
            bPaintBackGround = false;
            paintBar(g, true);
        } else {
            // Deal pacing: cards 0-17 advance every 3 frames, cards 18-27 every 4, and indexes
            // 28-51 every 2. Reaching 52 is bumped once to 53, after which nothing more is dealt.
            if (indexCurrent < 18) {
                frameCurrent++;
                if (frameCurrent > 2) {
                    indexCurrent++;
                    frameCurrent = 0;
                }
            } else {
                if (indexCurrent < 28) {
                    frameCurrent++;
                    if (frameCurrent > 3) {
                        indexCurrent++;
                        frameCurrent = 0;
                    }
                } else {
                    if (indexCurrent < 52) {
                        frameCurrent++;
                        if (frameCurrent > 1) {
                            indexCurrent++;
                            frameCurrent = 0;
                        }
                    } else {
                        if (indexCurrent == 52) {
                            indexCurrent++;
                        }
                    }
                }
            }
            if (indexCurrent < 18) {
                Card card = (Card) pyramidCards.elementAt(indexCurrent);
                if (frameCurrent > 0) {
                    bg.paintBg(g, card.xPosCurrent, card.yPosCurrent, card.width, card.height);
                    // Each frame moves the card by half the remaining gap times frameCurrent, so a
                    // gap of 40 closes in two frames: 20 on frame 1, then (20/2)*2 = 20 on frame
                    // 2.
                    card.xPosCurrent += ((card.xPosDist - card.xPosCurrent) / 2) * frameCurrent;
                    card.yPosCurrent += ((card.yPosDist - card.yPosCurrent) / 2) * frameCurrent;
                }
                // The deck image at (42,171) is redrawn every frame because the background repaint
                // above can cover it.
                g.setClip(42, 171, Card.width, Card.height);
                g.drawImage(Card.imgCardBg, 42, 171, 0);
                g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                card.paintCard(g);
            } else {
                if (indexCurrent < 28) {
                    Card card = (Card) pyramidCards.elementAt(indexCurrent);
                    if (frameCurrent > 0) {
                        bg.paintBg(g, card.xPosCurrent, card.yPosCurrent, card.width, card.height);
                        card.xPosCurrent += ((card.xPosDist - card.xPosCurrent) / 2) * frameCurrent;
                        card.yPosCurrent += ((card.yPosDist - card.yPosCurrent) / 2) * frameCurrent;
                    }
                    xPosRepaint = card.xPosCurrent;
                    yPosRepaint = card.yPosCurrent;
                    wRepaint = Card.width;
                    hRepaint = Card.height;
                    if (frameCurrent == 0) {
                        g.setClip(42, 171, Card.width, Card.height);
                        g.drawImage(Card.imgCardBg, 42, 171, 0);
                        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                        card.paintCard(g);
                    } else {
                        // On the fourth frame of cards 18-27 the card takes its final face
                        // (showTypeDist). Frames 1 and 2 draw the flip through paintCardRool
                        // instead.
                        if (frameCurrent == 3) {
                            card.showType = card.showTypeDist;
                            g.setClip(42, 171, Card.width, Card.height);
                            g.drawImage(Card.imgCardBg, 42, 171, 0);
                            g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                            card.paintCard(g);
                        } else {
                            g.setClip(42, 171, Card.width, Card.height);
                            g.drawImage(Card.imgCardBg, 42, 171, 0);
                            g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
                            card.paintCardRool(g, frameCurrent);
                        }
                    }
                } else {
                    if (indexCurrent < 51) {
                        // Indexes 28-50 map to stack cards 0-22, and each is placed straight at
                        // its destination without motion.
                        Card card = (Card) stackCards.elementAt(indexCurrent - 28);
                        card.xPosCurrent = card.xPosDist;
                        card.yPosCurrent = card.yPosDist;
                        card.paintCard(g);
                    } else {
                        // This is true only on the call that advanced the index to 52. The next
                        // call moves it to 53, so temppaint is set once and the arrow position is
                        // parked off screen.
                        if (indexCurrent == 52) {
                            temppaint = true;
                            safeX = -20;
                            safeY = -20;
                        }
                    }
                }
            }
        }
    }

    private static void paintSelectedCard(Graphics g, int bgX, int bgY, int xPoint, int yPoint) {
        // Remembers where the arrow was drawn. The next call erases at that spot (one pixel taller
        // than the arrow) before drawing at the new one.
        safeX = bgX;
        safeY = bgY;
        bg.paintBg(g, bgX + 2, bgY + 1, imgSelectedPoint.getWidth(), imgSelectedPoint.getHeight() + 1);
        // With showSelect false the old arrow is only erased, which leaves nothing drawn.
        if (showSelect) {
            g.setClip(xPoint + 2, yPoint + 1, imgSelectedPoint.getWidth(), imgSelectedPoint.getHeight());
            g.drawImage(imgSelectedPoint, xPoint + 2, yPoint + 1, Graphics.TOP | Graphics.LEFT);
        }
    }

    private static void paintAllCard(Graphics g) {
        // The fixed counts require pyramidCards to hold at least 28 cards and stackCards at least
        // 24.
        for (int i = 0; i < 28; i++) {
            ((Card) pyramidCards.elementAt(i)).paintCard(g);
        }
        for (int i = 0; i < 24; i++) {
            ((Card) stackCards.elementAt(i)).paintCard(g);
        }
        wildCard.paintCard(g);
    }

    public static void setState(byte st) {
        // While the new state initialises, paintState is STATE_NONE and doInit is true. paintState
        // becomes the new state only after init, even when init threw.
        paintState = STATE_NONE;
        doInit = true;
        // Here state still holds the state being left, so its resources are released before the
        // new one is initialised.
        switch (state) {
            case 20:
                clearAnimateStone();
                break;
            case 21:
                clearAnimateFire();
                break;
            case 22:
                clearAnimateSpring();
                break;
            case 23:
                clearAnimateTrap();
                break;
            case 24:
                clearAnimateFlower();
                break;
            case 25:
                clearAnimateClaw();
                break;
            case 30:
                clearHandScore();
                break;
            case 31:
                clearAnimateHandWon();
                break;
            case 40:
                cleanJackpot();
                break;
            case 41:
                cleanMenu();
                break;
            default:
                break;
        }
        // Called after the cleanup so that released images can be reclaimed before the next state
        // loads its own.
        System.gc();
        state = st;
        try {
            switch (state) {
                case 10:
                    LOOP_INTERVAL = 50;
                    initPreGame();
                    leftKey = "";
                    rightKey = "";
                    leftKey = rightKey = "";
                    break;
                case 11:
                    LOOP_INTERVAL = 20;
                    canClick = true;
                    initPrePuzzle();
                    break;
                case 12:
                    leftKey = "MENU";
                    rightKey = "";
                    break;
                case 13:
                    leftKey = "YES";
                    rightKey = "NO";
                    break;
                case 20:
                    leftKey = rightKey = "";
                    initAnimateStone();
                    break;
                case 21:
                    leftKey = rightKey = "";
                    initAnimateFire();
                    break;
                case 22:
                    leftKey = rightKey = "";
                    initAnimateSpring();
                    break;
                case 23:
                    leftKey = rightKey = "";
                    initAnimateTrap();
                    break;
                case 24:
                    leftKey = rightKey = "";
                    initAnimateFlower();
                    break;
                case 25:
                    leftKey = rightKey = "";
                    initAnimateClaw();
                    break;
                case 30:
                    leftKey = rightKey = "";
                    initHandScore();
                    break;
                case 31:
                    initAnimateHandWon();
                    break;
                case 40:
                    initJackpotSpinner();
                    break;
                case 41:
                    LOOP_INTERVAL = 50;
                    initPauseMenu();
                    leftKey = "OK";
                    rightKey = "";
                    break;
                case 43:
                    leftKey = "";
                    initGameWon();
                    break;
                case 42:
                    leftKey = "MENU";
                    rightKey = "";
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            pError(ex);
        }
        paintState = state;
        repaint = repaintAll = true;
        doInit = false;
    }

    private static void loadGameImg() {
        // Any exception is dropped silently, and the images after the failing one stay unchanged.
        try {
            imgCoin = Image.createImage("/coin0.png");
            imgBarMarker = Image.createImage("/bar_marker.png");
            imgBarStone = Image.createImage("/bar_stone.png");
            imgBarChest = Image.createImage("/bar_chest.png");
            imgBarFire = Image.createImage("/bar_fire.png");
            imgBarSpring = Image.createImage("/bar_spring.png");
            imgBarTrap = Image.createImage("/bar_trap.png");
            imgBarFlower = Image.createImage("/bar_flower.png");
            imgBarSmallFlower = Image.createImage("/bar_small_flower.png");
            imgBarClaw = Image.createImage("/bar_claw.png");
            imgSelectedPoint = Image.createImage("/arrow.png");
        } catch (Exception exception) {
        }
    }

    private static void initPreGame() {
        showSelect = true;
        goldPile1 = 0;
        goldPile2 = 0;
        goldPile3 = 0;
        drawGold1 = false;
        drawGold2 = false;
        drawGold3 = false;
        // A failed load ends this block, so the later images, heights, barPos and deck keep their
        // earlier values.
        try {
            if (bg == null) {
                bg = new BackGround();
            }
            imgCoin = Image.createImage("/coin0.png");
            imgBarMarker = Image.createImage("/bar_marker.png");
            imgBarStone = Image.createImage("/bar_stone.png");
            imgBarChest = Image.createImage("/bar_chest.png");
            imgBarFire = Image.createImage("/bar_fire.png");
            imgBarSpring = Image.createImage("/bar_spring.png");
            imgBarTrap = Image.createImage("/bar_trap.png");
            imgBarFlower = Image.createImage("/bar_flower.png");
            imgBarSmallFlower = Image.createImage("/bar_small_flower.png");
            imgBarClaw = Image.createImage("/bar_claw.png");
            imgSelectedPoint = Image.createImage("/arrow.png");
            con = Image.createImage("/c.png");
            hMarker = imgBarMarker.getHeight();
            hStone = imgBarStone.getHeight();
            hChest = imgBarChest.getHeight();
            hFire = imgBarFire.getHeight();
            hSpring = imgBarSpring.getHeight();
            hTrap = imgBarTrap.getHeight();
            hFlower = imgBarFlower.getHeight();
            hClaw = imgBarClaw.getHeight();
            // Slot x positions in pixels, with the default widths: 0, 10, 22, 35, 49, 64, 73, 83,
            // 93, 108, 123, 130, 143.
            barPos = new int[13];
            barPos[0] = 0;
            barPos[1] = barPos[0] + wMarker;
            barPos[2] = barPos[1] + wStone + wSpace;
            barPos[3] = barPos[2] + wChest;
            barPos[4] = barPos[3] + wFire + wSpace;
            barPos[5] = barPos[4] + wChest + wSpace;
            barPos[6] = barPos[5] + wSpring + wSpace;
            barPos[7] = barPos[6] + wMarker;
            barPos[8] = barPos[7] + wTrap + wSpace;
            barPos[9] = barPos[8] + wChest + wSpace;
            barPos[10] = barPos[9] + wFlower + wSpace;
            barPos[11] = barPos[10] + wMarker - 3;
            barPos[12] = barPos[11] + wClaw;
            if (wildCard == null) {
                wildCard = new Card((byte) 0, (byte) 0);
            }
            // The wild card is reset to showType 1 for each new game.
            wildCard.showType = 1;
            // The 52-card deck is built only once per run: ranks 1..13 times suits 0..3.
            if (!bInitial) {
                if (fullHand == null) {
                    fullHand = new Vector(52);
                }
                byte i, j;
                for (i = 1; i < 14; i++) {
                    for (j = 0; j < 4; j++) {
                        Card card = new Card(i, j);
                        fullHand.addElement(card);
                    }
                }
                bInitial = true;
            }
        } catch (Exception exception) {
        }
        // The step comes from storage, while the streak and per-game counters start at zero.
        gameStep = getIntStore(GMain.gameStepNo);
        winsInRow = 0;
        peaksCleared = 0;
        maxHandTokens = 0;
    }

    private static void initPrePuzzle() {
        // Keeps the token count as it was before this puzzle.
        tkstemp = BackGround.tokensGame;
        // This runs after setState sets LOOP_INTERVAL to 20 for state 11, so 50 is the value that
        // stays.
        LOOP_INTERVAL = 50;
        showSelect = true;
        goldPile1 = 0;
        goldPile2 = 0;
        goldPile3 = 0;
        drawGold1 = false;
        drawGold2 = false;
        drawGold3 = false;
        bg.class1 = false;
        bg.class2 = false;
        bg.class3 = false;
        bg.class4 = false;
        bg.xbox = -10;
        bPaintBackGround = true;
        indexCurrent = 0;
        frameCurrent = 0;
        nFramePaintSelected = 0;
        bRepaintPyramidCard = false;
        BackGround.tokensHand = 0;
        BackGround.multiplier = 10;
        tokensGot = 0;
        notchCur = 0;
        notchNew = 0;
        longestStreak = 0;
        currentStreak = 0;
        bRepaintSnake = false;
        bSteakTipShowed = false;
        // Called after the per-puzzle counters are reset and before the undo flags are cleared.
        startRound();
        bUndoUsed = false;
        bCanUndo = false;
        bRepaintUndo = false;
        bShowNew = false;
        reach = 0;
        bProcessDrawCard = true;
        littleAnimFrame = 0;
        bGameContinue = false;
        // The step and token count are stored at the start of every puzzle, under the keys
        // gameStepNo and gameTokensNo.
        saveID(GMain.gameStepNo, gameStep + "");
        saveID(GMain.gameTokensNo, BackGround.tokensGame + "");
    }

    private static void initAnimateHandWon() {
        try {
            bAnimEnd = false;
            // The three images are loaded as a group, guarded by imgAnimWall alone.
            if (imgAnimWall == null) {
                imgAnimWall = Image.createImage("/an_wall.png");
                imgAnimWall1 = Image.createImage("/an_wall1.png");
                imgBigChest = Image.createImage("/an_chest.png");
            }
            Random r = new Random();
            r.setSeed(System.currentTimeMillis());
            bGetWildCard = false;
            // k is in 0..99. Values 0-33 give the wild card (34 in 100), 34-94 give tokens and
            // 95-99 give a dud.
            int k = Math.abs(r.nextInt()) % 100;
            // Only steps 0, 1 and 3 pass this test; the gameStep < 5 part adds nothing.
            if ((gameStep == 0 || gameStep == 1 || gameStep == 3) && gameStep < 5) {
                if (k <= 33) {
                    bGetWildCard = true;
                    treasureId = 0;
                    treasureTokens = 0;
                    imgTreasure = Image.createImage("/t_wild.png");
                } else {
                    if (k <= 94) {
                        treasureId = 1;
                        // Gives 5..50 in steps of 5; for example, k = 47 gives 5 + 7 * 5 = 40.
                        treasureTokens = 5 + (k % 10) * 5;
                        imgTreasure = Image.createImage("/t_tokens.png");
                    } else {
                        treasureId = Math.abs(r.nextInt()) % DUD_TREASURE_NUMBER;
                        treasureTokens = 0;
                        imgTreasure = Image.createImage("/t_dud_" + treasureId + ".png");
                        // Dud ids are offset by 2 so they do not clash with 0 (wild) and 1
                        // (tokens).
                        treasureId = 2 + treasureId;
                    }
                }
            } else {
                // Steps 2 and 4 only zero the tokens; treasureId and imgTreasure keep their
                // previous values.
                if (gameStep == 2) {
                    treasureTokens = 0;
                } else {
                    if (gameStep == 4) {
                        treasureTokens = 0;
                    } else {
                        if (gameStep >= 5) {
                            winsInRow = 0;
                            treasureId = Math.abs(r.nextInt()) % GOLDEN_TREASURE_NUMBER;
                            treasureTokens = 0;
                            imgTreasure = Image.createImage("/t_golden_" + treasureId + ".png");
                        }
                    }
                }
            }
            // The reward is credited as soon as the state is entered, before the animation plays.
            BackGround.tokensGame += treasureTokens;
        } catch (Exception exception) {
            pError(exception);
        }
        nAnimFrame = 0;
    }

    private static void clearAnimateHandWon() {
        // Nulling imgAnimWall makes the next initAnimateHandWon load the images again.
        imgAnimWall = null;
        imgBigChest = null;
        imgTreasure = null;
    }
}
