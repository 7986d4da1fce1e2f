import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws every screen from one paint() switch on STATE. Nearly all screen data is static, so every
 * instance reads and writes the same fields.
 */
public class GMain extends Canvas implements Runnable, CommandListener {
	public static boolean isPainting;
	public static String[] textString;

	private int leftBT = 0;
	private int rightBT = 0;

	private int nowFrame;

	private boolean canPaintHelp = true;

	private static boolean doInit = false;
	public static int SCR_WIDTH;
	public static int SCR_HEIGHT;

	public static Font font;
	public static int fontHeight;

	/**
	 * state is separate from STATE. Here it only changes where drawSoftKey places leftKey.
	 */
	private static byte state = STATE_NONE;

	public static int WIDTH, HEIGHT;

	private static String enterText1;
	private static String enterText2;
	private static String enterText3;
	private static int rollLine = 0;
	private static int stringY;
	/**
	 * Default font height, read once at class load. It is used as the key-strip height and the
	 * input-box height.
	 */
	public static final int fontSize = Font.getDefaultFont().getHeight();

	private static TextEdit frameText;
	private static TextEdit keyText;

	/**
	 * Per-screen text lines. The screens here read indices up to 9.
	 */
	private static String[] frameString = new String[50];
	private static String leftKey;
	private static String rightKey;

	public static byte STATE = 0x00;

	private String checkTip = "connecting";// 当前访问数据的提示

	private boolean LOGINSCREEN_loginError = true;

	private static String loginName;
	private static String loginPassword;
	private static byte loginMonth;
	private static byte loginDate;
	private static short loginYear;
	private static byte frameIndex = 0;
	private static boolean forbidAge = false;
	private boolean gender = true;
	private boolean genderFlash = true;
	private boolean checkBox = false;
	private boolean showPassword = true;

	public static String[] nameUnused;

	private static int messageX;

	private static Image menuCircle;
	private static Image menuTitle;
	private static Image arrowUp;
	private static Image arrowDown;
	private static Image arrowLeft;
	private static Image arrowRight;
	private static Image on;
	private static Image on1;
	private static Image off;
	private static Image off1;
	private static Image playOn;
	private static Image playOff;
	private static Image statOn;
	private static Image statOff;
	private static Image optionOn;
	private static Image optionOff;
	private static Image helpOn;
	private static Image helpOff;
	private static Image aboutOn;
	private static Image aboutOff;
	private static Image moreOn;
	private static Image moreOff;
	private static Image exitOn;
	private static Image exitOff;
	private static Image gp;
	private static Image op;
	private static Image st;
	private static Image si;
	private static Image ab;
	private static Image siout;
	private static Image siout1;
	private static Image gp1;
	private static Image op1;
	private static Image st1;
	private static Image si1;
	private static Image ab1;
	private static Image lg;
	private static Image lg1;
	private static Image sd;
	private static Image sd1;
	private static Image ac;
	private static Image ac1;
	private static Image male;
	private static Image female;
	private static Image male1;
	private static Image female1;
	private static Image ud1;
	private static Image kbg;

	public static boolean sc = false;
	/**
	 * Blink and dot counter shared by the email screen and the connecting screen.
	 */
	private int inet = 0;
	private static Image[] e;
	private static Image[] p;

	/**
	 * Carousel position. 5 highlights play, and only 0 to 6 draw a highlight.
	 */
	private byte menuListStart = 5;
	private int menuListScroll = 0;

	private static String[] recordShow;// 当前成绩榜排名
	/**
	 * Number of name/score pairs shown. recordShow needs twice as many entries.
	 */
	private static int recordShowLength = 4;

	private static int optionIndex = 0;
	public static byte soundOption = 0;

	private Image logo;
	private Image tri;
	private Image be;
	/**
	 * Logo y position and band height for the two logo screens, STATE 0 and 99.
	 */
	private int logoY = 0;
	private int logoChange = 10;
	/**
	 * Passed to getStore for the "As of" line on the score screens.
	 */
	public static byte statUpdateTimeNo = 27;
	/**
	 * Horizontal scroll offsets for the two email boxes, subtracted from the text x.
	 */
	public static int emailX1 = 0;
	public static int emailX2 = 0;
	private static int scrollY = 0;

	protected void paint(Graphics g) {
		// While doInit is set, only a small Loading box is drawn and no screen state is read.
		if (doInit) {
			g.setColor(0, 0, 0);
			String s = "Loading...";
			g.fillRect(WIDTH / 2 - 25, HEIGHT / 2 - 9, 50, 18);
			g.drawString(s, WIDTH / 2, HEIGHT / 2 - 6, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		// Any exception in the screen code is caught and ignored below, so a frame can stop
		// partway through drawing.
		try {
			g.setFont(font);

			// STATE picks the screen, and values without a case draw nothing.
			switch (STATE) {
			case 0:
				g.setColor(0x99CC00);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(logo, (WIDTH - logo.getWidth()) / 2, logoY, Graphics.TOP | Graphics.LEFT);

				// Ten bands 10 px apart, each logoChange high and in the fill colour, cover the
				// logo. logoChange 10 hides a 100 px strip from logoY completely, and smaller
				// values leave gaps.
				for (int i = 0; i < 10; i++) {
					g.fillRect(0, logoY + 10 * i, WIDTH, logoChange);
				}
				break;

			case 2:
				stringY = frameText.fontHeight + 4;
				// The bottom key strip, fontSize high, and the rest of the screen are filled from
				// kbg separately. Text is then limited to the area above the strip.
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				g.drawImage(kbg, 0, 0, 0);

				g.setClip(0, 0, WIDTH, HEIGHT - fontSize);
				g.drawImage(kbg, 0, 0, 0);

				g.translate(0, 0);
				stringY += frameText.drawStr(frameString[6], g, 5, stringY);
				stringY += 10;
				for (int i = 0; i < 3; i++) {
					stringY += frameText.drawStr(frameString[i], g, 5, stringY);
				}
				stringY += fontSize;
				stringY += frameText.drawStr(frameString[3], g, 5, stringY);
				drawSoftKey(g);
				break;

			case 3:
			case 10:// 登陆注册画面
				stringY = frameText.fontHeight + 4;
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);

				// With LOGINSCREEN_loginError false only the reset prompt is drawn. When true, the
				// name/password form is drawn.
				if (!LOGINSCREEN_loginError) {
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					g.drawString("< " + enterText1 + " >", (WIDTH - stringWidth("< " + enterText1 + " >")) / 2,
							stringY, Graphics.TOP | Graphics.LEFT);
					stringY += frameText.drawStr("Reset Sign in", g, 5, stringY);
					stringY -= 12;
				} else {
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					stringY += frameText.fontHeight;
					stringY -= 12;
					stringY += frameText.drawStr(frameString[1], g, 5, stringY);
					// 白框
					g.setColor(0xffffff);
					// Input boxes are 130 px wide and centred, and rollLine lifts them by whole
					// text lines.
					g.fillRect((WIDTH - 130) / 2, stringY - rollLine * frameText.fontHeight, 130, fontSize);
					// 选中时边框闪烁
					if (frameIndex == 0) {
						// genderFlash picks white or black for the focus border, so toggling it
						// makes the focused item blink.
						if (genderFlash) {
							g.setColor(0xffffff);
						} else {
							g.setColor(0);
						}
						g.drawRect((WIDTH - 130) / 2 - 1, stringY - rollLine * frameText.fontHeight - 1, 130, fontSize);
					}

					g.setColor(0x0);
					// Text is clipped to the 128 px inside the box, so a long name is cut off at
					// its border.
					g.setClip((WIDTH - 130) / 2 + 1, stringY - rollLine * frameText.fontHeight, 128, fontSize);
					if (loginName.equals("")) {
						g.setColor(0x888888);
						g.drawString("< Press OK >", (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.setColor(0x000000);
						g.drawString(loginName, (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					}
					stringY += fontSize + 4;

					g.setClip(0, 0, WIDTH, HEIGHT);
					stringY += frameText.drawStr(frameString[2], g, 5, stringY);
					// 白框
					g.setColor(0xffffff);
					g.fillRect((WIDTH - 130) / 2, stringY - rollLine * frameText.fontHeight, 130, fontSize);
					// 选中时边框闪烁
					if (frameIndex == 1) {
						if (genderFlash) {
							g.setColor(0xffffff);
						} else {
							g.setColor(0);
						}
						g.drawRect((WIDTH - 130) / 2 - 1, stringY - rollLine * frameText.fontHeight - 1, 130, fontSize);
					}

					g.setColor(0x0);
					g.setClip((WIDTH - 130) / 2 + 1, stringY - rollLine * frameText.fontHeight, 128, fontSize);
					if (loginPassword.equals("")) {
						g.setColor(0x888888);
						g.drawString("< Press OK >", (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					} else if (showPassword) {
						g.setColor(0x000000);
						g.drawString(loginPassword, (WIDTH - 130) / 2 + 2, stringY - rollLine * frameText.fontHeight,
								Graphics.TOP | Graphics.LEFT);
					} else {
						// With showPassword off, one asterisk is drawn per character of
						// enterText2, fontSize / 2 apart. That is 8 px with fontSize 16.
						for (int i = 0; i < enterText2.length(); i++) {
							g.drawString("*", (WIDTH - 130) / 2 + 2 + i * fontSize / 2,
									stringY - rollLine * frameText.fontHeight, Graphics.TOP | Graphics.LEFT);
						}
					}
					g.setClip(0, 0, WIDTH, HEIGHT);
					stringY += fontSize + 9;
					g.setClip(0, 0, WIDTH, HEIGHT);

					// frameIndex 0 and 1 focus the two boxes, and 2 and 3 the two buttons, which
					// switch to their highlighted images.
					if (frameIndex == 2) {
						g.drawImage(si1, WIDTH / 2, HEIGHT * 3 / 4 + 10, Graphics.TOP | Graphics.HCENTER);
					} else if (frameIndex != 2) {
						g.drawImage(si, WIDTH / 2, HEIGHT * 3 / 4 + 10, Graphics.TOP | Graphics.HCENTER);
					}
					stringY += fontSize;

					if (frameIndex == 3) {
						g.drawImage(ac1, WIDTH / 2, HEIGHT * 3 / 4 + si.getHeight() + 12, Graphics.TOP | Graphics.HCENTER);
					} else if (frameIndex != 3) {
						g.drawImage(ac, WIDTH / 2, HEIGHT * 3 / 4 + si.getHeight() + 12, Graphics.TOP | Graphics.HCENTER);
					}
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 4:// 验证成功
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				g.setColor(255, 255, 255);
				stringY += frameText.drawStr(frameString[0] + " " + loginName, g, 5, stringY);

				stringY += frameText.drawStr(frameString[2], g, 5, stringY);

				// 画选中
				if (frameIndex == 0) {
					g.drawImage(playOn, (WIDTH - playOff.getWidth()) / 2, stringY, Graphics.TOP | Graphics.LEFT);
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 5:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += 10;
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				break;

			case 6:// 年龄控制
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);

				stringY += fontSize;
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				// 白框
				g.setColor(0xffffff);
				// The month and day boxes are 1.5 font heights wide and the year box 3, with 5 px
				// gaps. With fontSize 16 the month is at x 5 width 24, the day at x 34 width 24
				// and the year at x 63 width 48.
				g.fillRect(5, stringY, fontSize * 3 / 2, fontSize);
				g.fillRect(5 + fontSize * 3 / 2 + 5, stringY, fontSize * 3 / 2, fontSize);
				g.fillRect(5 + fontSize * 3 + 10, stringY, fontSize * 3, fontSize);

				if (frameIndex == 0) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect(5, stringY, fontSize * 3 / 2, fontSize - 1);
				} else if (frameIndex == 1) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect(5 + fontSize * 3 / 2 + 5, stringY, fontSize * 3 / 2, fontSize - 1);
				} else if (frameIndex == 2) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect(5 + fontSize * 3 + 10, stringY, fontSize * 3, fontSize - 1);
				}
				g.setColor(0);

				// -1 in loginMonth, loginDate or loginYear means the part is not entered yet, and
				// the mm, dd or yyyy hint is drawn instead.
				if (loginMonth != -1 && enterText1 != "") {
					// The clamp writes into enterText1 and enterText2 themselves, so it persists
					// after this frame. loginMonth and loginDate are not changed.
					if (loginMonth >= 12) {
						enterText1 = "12";
					}
					g.drawString(enterText1, 7, stringY, 20);
				} else {
					g.drawString("mm", 7, stringY, 20);
				}
				if (loginDate != -1 && enterText2 != "") {
					if (loginDate >= 31) {
						enterText2 = "31";
					}
					g.drawString(enterText2, 7 + fontSize * 3 / 2 + 5, stringY, 20);
				} else {
					g.drawString("dd", 7 + fontSize * 3 / 2 + 5, stringY, 20);
				}
				if (loginYear != -1 && enterText3 != "") {
					g.drawString(enterText3, 7 + fontSize * 3 + 10, stringY, 20);
				} else {
					g.drawString("yyyy", 7 + fontSize * 3 + 10, stringY, 20);
				}

				stringY += fontSize * 2;
				stringY += frameText.drawStr(frameString[2], g, 5, stringY);

				// Each gender image is centred by the width of frameString[3] or [4], but the
				// arrows are always placed by frameString[3].
				if (gender) {
					g.drawImage(male, (WIDTH - frameText.sWidth(frameString[3])) / 2 + 1, stringY,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(female, (WIDTH - frameText.sWidth(frameString[4])) / 2, stringY,
							Graphics.TOP | Graphics.LEFT);
				}
				if (frameIndex == 3) {
					if (gender) {
						g.drawImage(male1, (WIDTH - frameText.sWidth(frameString[3])) / 2 + 1, stringY,
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(female1, (WIDTH - frameText.sWidth(frameString[4])) / 2, stringY,
								Graphics.TOP | Graphics.LEFT);
					}
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
				} else {
					g.setColor(0);
				}

				// While genderFlash is set each arrow is drawn 1 px further out, so it jitters
				// sideways as the flag toggles.
				if (genderFlash && frameIndex == 3) {
					g.drawImage(arrowLeft, (WIDTH - frameText.sWidth(frameString[3])) / 2 - stringWidth("<") - 15 - 1,
							stringY, Graphics.TOP | Graphics.LEFT);// 左箭头
				} else if (!genderFlash && frameIndex == 3) {
					g.drawImage(arrowLeft, (WIDTH - frameText.sWidth(frameString[3])) / 2 - stringWidth("<") - 15,
							stringY, Graphics.TOP | Graphics.LEFT);// 左箭头
				}

				if (genderFlash && frameIndex == 3) {
					g.drawImage(arrowRight, (WIDTH + frameText.sWidth(frameString[3])) / 2 + 30 + 1, stringY,
							Graphics.TOP | Graphics.LEFT);// 右箭头
				} else if (!genderFlash && frameIndex == 3) {
					g.drawImage(arrowRight, (WIDTH + frameText.sWidth(frameString[3])) / 2 + 30, stringY,
							Graphics.TOP | Graphics.LEFT);// 右箭头
				}

				if (forbidAge) {
					int connectWidth = 100;
					int connectHeight = 120;
					// The clip keeps the full-screen red fill to a 120 px band centred vertically.
					// HEIGHT 208 gives y 44 to 164.
					g.setClip(0, (HEIGHT - connectHeight) / 2, WIDTH, connectHeight);
					g.setColor(0xff0000);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					stringY += frameText.drawStr("Sorry, this product is not intended for your age group", g, 10,
							(HEIGHT - connectHeight) / 2 + fontSize);
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				// Both soft keys stay only when the age is allowed and all three date parts are
				// entered. Otherwise the lines below cover the left half of the key strip.
				if (forbidAge == false && loginMonth != -1 && loginDate != -1 && loginYear != -1 && enterText1 != ""
						&& enterText2 != "" && enterText3 != "")
					break;

				// 输入不完整时遮住左侧软键
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 7:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				g.setColor(0xffffff);
				// The "@" goes between the two boxes at x 70, 8 px below the current line.
				stringY += frameText.drawStr("@", g, 70, stringY + 8);
				stringY = stringY - fontSize + 10;
				// 白框
				g.fillRect(5, stringY, 65, fontSize);
				g.fillRect(80, stringY, 70, fontSize);
				g.setClip(5, stringY, 65, fontSize);
				g.setColor(0x0);
				// emailX1 and emailX2 move the text left inside its clipped box, so the end of a
				// long entry can be shown.
				g.drawString(enterText1, 7 - emailX1, stringY, 20);
				g.setClip(80, stringY, 70, fontSize);
				g.drawString(enterText2, 83 - emailX2, stringY, 20);
				g.setClip(0, 0, WIDTH, HEIGHT);

				// 选中框闪烁
				if (inet == 0) {
					g.setColor(0xffffff);
					inet = 1;
				} else if (inet == 1) {
					inet = 0;
					g.setColor(0);
				}

				// inet is flipped on every paint above, so this focus border blinks once per
				// repaint and not with genderFlash.
				if (frameIndex == 0) {
					g.drawRect(5, stringY, 65, fontSize);
				} else if (frameIndex == 1) {
					g.drawRect(80, stringY, 70, fontSize);
				}
				stringY = stringY + fontSize * 2 - 5;
				stringY += frameText.drawStr(frameString[2], g, 5, stringY - 3);

				stringY += frameText.drawStr(frameString[3], g, 5, stringY);
				stringY += fontSize;
				stringY += frameText.drawStr(frameString[4], g, 5, stringY - 6);

				// 正方形
				g.setColor(0xffffff);
				// The check box sits at x 5, and the tick is drawn as two short lines only while
				// checkBox is set.
				g.fillRect(5, stringY, 8, 8);

				if (frameIndex == 2) {
					g.setColor(0xff);
				} else {
					g.setColor(0);
				}

				g.drawRect(5, stringY, 8, 7);
				// stringY moves below the check-box row. The tick and the label subtract
				// fontHeight + 10 again to stay on that row.
				stringY = stringY + frameText.fontHeight + 10;
				if (checkBox) {
					g.setColor(0);
					g.drawLine(6, stringY - frameText.fontHeight - 10 + 4, 8, stringY - frameText.fontHeight - 10 + 6);
					g.drawLine(9, stringY - frameText.fontHeight - 10 + 6, 12, stringY - frameText.fontHeight - 10 + 1);
				}
				stringY += frameText.drawStr(frameString[5], g, 15, stringY - frameText.fontHeight - 10);

				stringY -= frameText.fontHeight;
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				drawSoftKey(g);
				// Both soft keys stay only when both email parts are filled. Otherwise the left
				// half of the key strip is covered.
				if (enterText1 != "" && enterText2 != "")
					break;

				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 8:
				g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);

				// 白框
				g.setColor(0xffffff);
				g.fillRect((WIDTH - 130) / 2, stringY, 130, fontSize);
				g.setColor(0x000000);
				g.setClip((WIDTH - 130) / 2, stringY, 130, fontSize);
				// The "< press OK >" placeholder is drawn grey.
				if (enterText1 == "< press OK >")
					g.setColor(0x888888);
				g.drawString(enterText1, (WIDTH - 130) / 2 + 2, stringY, 20);
				g.setClip(0, 0, WIDTH, HEIGHT);

				if (frameIndex == 0) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect((WIDTH - 130) / 2, stringY, 130, fontSize);
				}
				stringY = stringY + fontSize + 2;
				stringY += frameText.drawStr(frameString[2], g, 5, stringY);

				// 整个password白框
				g.setColor(0xffffff);
				g.fillRect((WIDTH - 130) / 2, stringY, 130, fontSize);

				g.setClip((WIDTH - 130) / 2, stringY, 130, fontSize);
				g.setColor(0x000000);
				if (showPassword) {
					if (enterText2 == "< press OK >")
						g.setColor(0x888888);
					g.drawString(enterText2, (WIDTH - 130) / 2 + 2, stringY, 20);
				} else {
					for (int i = 0; i < enterText2.length(); i++) {
						g.drawString("*", (WIDTH - 130) / 2 + 2 + i * fontSize / 2, stringY, 20);
					}
				}

				g.setClip(0, 0, WIDTH, HEIGHT);
				if (frameIndex == 1) {
					if (genderFlash) {
						g.setColor(0xffffff);
					} else {
						g.setColor(0);
					}
					g.drawRect((WIDTH - 130) / 2, stringY, 130, fontSize);
				}

				// Full soft keys need both boxes past the placeholder and a non-empty loginName
				// and loginPassword.
				if (enterText1 != "< press OK >" && enterText2 != "< press OK >" && loginName != ""
						&& loginPassword != "") {
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
					break;
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 9:
			case 14:// 昵称选择
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				stringY += frameText.drawStr(frameString[1], g, 5, stringY);
				int startchoice = stringY;
				// nameUnused must be set before this screen is shown. Names are indented 12 px to
				// leave room for the arrow.
				for (int i = 0; i < nameUnused.length; i++) {
					stringY += frameText.drawStr(nameUnused[i], g, 12, stringY);
				}

				g.setColor(0xff);

				// The arrow marks entry rollLine, one fontHeight per name below the first.
				g.drawImage(arrowRight, 1, startchoice + rollLine * frameText.fontHeight - 1, 0);

				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 11:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY += frameText.drawStr(frameString[0], g, 2, stringY);
				drawSoftKey(g);
				break;

			case 12:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY += frameText.drawStr(frameString[0], g, 5, stringY);
				// 白框
				g.setColor(0xffffff);
				g.fillRect(10, stringY - rollLine * frameText.fontHeight, 100, fontSize);
				if (frameIndex == 0) {
					g.setColor(0xff);
					g.drawRect(9, stringY - rollLine * frameText.fontHeight - 1, 102, fontSize + 1);
				}
				stringY += fontSize + 5;
				// Unlike the other forms, this screen covers the right half of the key strip while
				// the number is empty or still the prompt.
				if (enterText1 != "Your 10 digit mobile number:" && enterText1 != "") {
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
					break;
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(WIDTH / 2, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 13:
				stringY = frameText.fontHeight + 4;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY += frameText.drawStr(frameString[1], g, 2, stringY);
				// 白框
				g.setColor(0xffffff);
				g.fillRect(10, stringY - rollLine * frameText.fontHeight, 100, fontSize);
				if (frameIndex == 0) {
					g.setColor(0xff);
					g.drawRect(9, stringY - rollLine * frameText.fontHeight - 1, 102, fontSize + 1);
				}
				stringY += fontSize + 2;
				stringY += frameText.drawStr(frameString[2], g, 2, stringY);
				// 白框
				g.setColor(0xffffff);
				g.fillRect(10, stringY - rollLine * frameText.fontHeight, 100, fontSize);
				if (frameIndex == 1) {
					g.setColor(0xff);
					g.drawRect(9, stringY - rollLine * frameText.fontHeight - 1, 102, fontSize + 1);
				}
				if (enterText1 != "Name:" && loginName != "" && loginPassword != "" && enterText1 != ""
						&& enterText2 != "Password:" && enterText2 != "") {
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					drawSoftKey(g);
					break;
				}
				g.setClip(0, HEIGHT - fontSize, WIDTH / 2, fontSize);
				drawSoftKey(g);
				g.setClip(WIDTH / 2, HEIGHT - fontSize, WIDTH / 2, fontSize);
				g.drawImage(kbg, 0, 0, 0);
				break;

			case 30:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.fontHeight + 4;
				g.setColor(255, 255, 255);
				g.drawString("HELP MENU", (WIDTH - stringWidth("HELP MENU")) / 2, 2, Graphics.TOP | Graphics.LEFT);
				// Items are stacked one fontSize apart from y 25 + fontSize. frameIndex 0 to 5
				// overlays the highlighted copy of the matching item. The inner catch still lets
				// the soft keys be drawn if an image is missing.
				try {
					g.drawImage(gp, (WIDTH - gp.getWidth()) / 2, 25 + fontSize * 1, Graphics.TOP | Graphics.LEFT);
					g.drawImage(op, (WIDTH - op.getWidth()) / 2, 25 + fontSize * 2, Graphics.TOP | Graphics.LEFT);
					g.drawImage(st, (WIDTH - st.getWidth()) / 2, 25 + fontSize * 3, Graphics.TOP | Graphics.LEFT);
					g.drawImage(si, (WIDTH - si.getWidth()) / 2, 25 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					g.drawImage(lg, (WIDTH - lg.getWidth()) / 2, 25 + fontSize * 5, Graphics.TOP | Graphics.LEFT);
					g.drawImage(ab, (WIDTH - ab.getWidth()) / 2, 25 + fontSize * 6, Graphics.TOP | Graphics.LEFT);
					// 画选中
					if (frameIndex == 0) {
						g.drawImage(gp1, (WIDTH - gp1.getWidth()) / 2, 25 + fontSize * 1, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 1) {
						g.drawImage(op1, (WIDTH - op1.getWidth()) / 2, 25 + fontSize * 2, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 2) {
						g.drawImage(st1, (WIDTH - st1.getWidth()) / 2, 25 + fontSize * 3, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 3) {
						g.drawImage(si1, (WIDTH - si1.getWidth()) / 2, 25 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 4) {
						g.drawImage(lg1, (WIDTH - lg1.getWidth()) / 2, 25 + fontSize * 5, Graphics.TOP | Graphics.LEFT);
					}
					if (frameIndex == 5) {
						g.drawImage(ab1, (WIDTH - ab1.getWidth()) / 2, 25 + fontSize * 6, Graphics.TOP | Graphics.LEFT);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				drawSoftKey(g);
				break;

			case 31:
			case 32:
			case 33:
			case 34:
			case 36:
				stringY = 0;
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);

				stringY = 0;

				// scrollY shifts the whole text block, and stringY becomes the value
				// drawBrokeString returns.
				stringY += frameText.drawBrokeString(textString, g, 2, stringY + scrollY);

				// Thumb size is the visible height squared over the content height, where the
				// visible height is HEIGHT minus the key strip and 26 px. Example: HEIGHT 208 and
				// fontSize 16 give 166, and content 332 then gives a thumb of 83. A content height
				// of 0 throws here, and the outer catch ends the frame.
				scrollBar(g, ((HEIGHT - fontSize - 26) * (HEIGHT - fontSize - 26)) / stringY, stringY);
				drawSoftKey(g);
				break;

			case 35:
				stringY = 50;
				if (canPaintHelp) {
					g.setColor(255, 255, 255);
					g.fillRect(0, 0, WIDTH, HEIGHT);
					// Frames 0 to 7 show p[nowFrame]. Frames 8 to 12 are written back to 8, so
					// p[8] holds while nowFrame stays in that range.
					if (nowFrame + 1 <= 13) {
						if (nowFrame > 7) {
							nowFrame = 8;
						}
						g.drawImage(p[nowFrame], WIDTH / 2, HEIGHT / 2 - 15, Graphics.HCENTER | Graphics.VCENTER);
					}
					// Frames 13 to 17 move p[9] 3 px right and 3 px up per frame. Frame 13 is at
					// +39, -54 from the centre and frame 17 at +51, -66.
					if (nowFrame + 1 > 13 && nowFrame + 1 <= 18) {
						g.drawImage(p[9], WIDTH / 2 + 3 * nowFrame, HEIGHT / 2 - 3 * nowFrame - 15,
								Graphics.HCENTER | Graphics.VCENTER);
						if (nowFrame == 16) {
							g.drawImage(GMain.e[1], 11, HEIGHT / 2 - 85, 0);
						}
						if (nowFrame == 17) {
							g.drawImage(GMain.e[2], 11, HEIGHT / 2 - 85, 0);
						}
					}
					// From frame 18 on, p[9] stays at +54, -79 from the centre.
					if (nowFrame + 1 > 18) {
						g.drawImage(p[9], WIDTH / 2 + 54, HEIGHT / 2 - 79, Graphics.HCENTER | Graphics.VCENTER);
						if (nowFrame == 18) {
							g.drawImage(GMain.e[3], 11, HEIGHT / 2 - 95, 0);
						}
						if (nowFrame >= 19) {
							g.drawImage(GMain.e[4], 11, HEIGHT / 2 - 95, 0);
						}
					}
					// After frame 19, frameString 0 to 8 are centred one per line, fontHeight + 2
					// apart, starting at y 50.
					if (nowFrame > 19) {
						for (int i = 0; i < 9; i++) {
							g.setColor(0);
							g.drawString(frameString[i], (WIDTH - stringWidth(frameString[i])) / 2, stringY,
									Graphics.TOP | Graphics.LEFT);
							stringY = stringY + frameText.fontHeight + 2;
						}
					}
					// At frame 41 canPaintHelp goes false, and later paints of this screen draw
					// only the soft keys.
					if (nowFrame == 41) {
						g.drawImage(p[9], WIDTH / 2 + 54, HEIGHT / 2 - 79, Graphics.HCENTER | Graphics.VCENTER);
						canPaintHelp = false;
					}
				}
				drawSoftKey(g);
				break;

			case 50: {
				// 菜单项间距与列表起始位置
				int itemHeight = helpOff.getHeight() * 3 / 2;
				int menuTop = 86 - itemHeight;
				g.setColor(0x72C2FF);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(menuTitle, 0, 0, 0);
				g.drawImage(menuCircle, (WIDTH - menuCircle.getWidth()) / 2, menuTop + 38, Graphics.TOP | Graphics.LEFT);
				g.setColor(0xffffff);
				// Only a 41 px band starting at y 117 is drawn, so just the row beside the circle
				// shows. Example: helpOff 20 px high gives itemHeight 30 and menuTop 56. With no
				// scroll the highlighted row lands at 56 + 60 + 31 = 147, inside the band of 117
				// to 158.
				g.setClip((WIDTH - menuCircle.getWidth()) / 2, 117, WIDTH, 41);
				// Rows -4 to 13 repeat the seven items help, about, more, exit, play, stat and
				// option, so there are neighbours above and below whatever menuListStart is while
				// menuListScroll slides between them. Row k sits at menuTop + (k - menuListStart)
				// * itemHeight + menuListScroll + 31. The highlighted image always goes on row
				// menuListStart + 2. So 5 lights play on row 7, 6 lights stat on row 8, and 0 to 4
				// light option, help, about, more and exit.
				g.drawImage(helpOff, (WIDTH - helpOff.getWidth()) / 2,
						menuTop + (-4 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(aboutOff, (WIDTH - aboutOff.getWidth()) / 2,
						menuTop + (-3 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(moreOff, (WIDTH - moreOff.getWidth()) / 2,
						menuTop + (-2 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(exitOff, (WIDTH - exitOff.getWidth()) / 2,
						menuTop + (-1 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(playOff, (WIDTH - playOff.getWidth()) / 2,
						menuTop + (0 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(statOff, (WIDTH - statOff.getWidth()) / 2,
						menuTop + (1 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(optionOff, (WIDTH - optionOff.getWidth()) / 2,
						menuTop + (2 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(helpOff, (WIDTH - helpOff.getWidth()) / 2,
						menuTop + (3 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(aboutOff, (WIDTH - aboutOff.getWidth()) / 2,
						menuTop + (4 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(moreOff, (WIDTH - moreOff.getWidth()) / 2,
						menuTop + (5 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(exitOff, (WIDTH - exitOff.getWidth()) / 2,
						menuTop + (6 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(playOff, (WIDTH - playOff.getWidth()) / 2,
						menuTop + (7 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(statOff, (WIDTH - statOff.getWidth()) / 2,
						menuTop + (8 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(optionOff, (WIDTH - optionOff.getWidth()) / 2,
						menuTop + (9 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(helpOff, (WIDTH - helpOff.getWidth()) / 2,
						menuTop + (10 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(aboutOff, (WIDTH - aboutOff.getWidth()) / 2,
						menuTop + (11 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(moreOff, (WIDTH - moreOff.getWidth()) / 2,
						menuTop + (12 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				g.drawImage(exitOff, (WIDTH - exitOff.getWidth()) / 2,
						menuTop + (13 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				// 画选中
				if (menuListStart == 5) {
					g.drawImage(playOn, (WIDTH - playOn.getWidth()) / 2,
							menuTop + (7 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 6) {
					g.drawImage(statOn, (WIDTH - statOn.getWidth()) / 2,
							menuTop + (8 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 0) {
					g.drawImage(optionOn, (WIDTH - optionOn.getWidth()) / 2,
							menuTop + (2 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 1) {
					g.drawImage(helpOn, (WIDTH - helpOn.getWidth()) / 2,
							menuTop + (3 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 2) {
					g.drawImage(aboutOn, (WIDTH - aboutOn.getWidth()) / 2,
							menuTop + (4 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 3) {
					g.drawImage(moreOn, (WIDTH - moreOn.getWidth()) / 2,
							menuTop + (5 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				if (menuListStart == 4) {
					g.drawImage(exitOn, (WIDTH - exitOn.getWidth()) / 2,
							menuTop + (6 - menuListStart) * itemHeight + menuListScroll + 31, Graphics.TOP | Graphics.LEFT);
				}
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(arrowUp, (WIDTH - arrowUp.getWidth()) / 2, menuTop + leftBT + 37, Graphics.TOP | Graphics.LEFT);
				g.drawImage(arrowDown, (WIDTH - arrowDown.getWidth()) / 2,
						menuTop + menuCircle.getHeight() + 5 + rightBT + 28, Graphics.TOP | Graphics.LEFT);
				g.setColor(255, 255, 255);
				if (!frameString[0].equals("")) {
					g.drawString(frameString[0], messageX, HEIGHT - fontSize * 2, Graphics.TOP | Graphics.LEFT);
				}
				drawSoftKey(g);
				break;
			}

			case 51:
				try {
					// isPainting is set before gamePaint and is not cleared anywhere in this
					// method.
					isPainting = true;
					g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
					g.setFont(font);
					gamePaint(g);
					// The clip is reset after gamePaint so the soft keys are not limited by
					// whatever clip it left.
					g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
					// A null label on either side skips both soft keys for the frame.
					if (leftKey != null & rightKey != null)
						drawSoftKey(g);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			case 52:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);

				stringY = 6;
				g.drawImage(arrowLeft, (WIDTH - 68) / 2 + leftBT, stringY, 0);// 左箭头
				g.drawImage(arrowRight, (WIDTH + 56) / 2 + rightBT, stringY, 0);// 右箭头
				stringY += frameText.drawStr(frameString[0], g, (WIDTH - frameText.sWidth(frameString[0])) / 2, stringY);
				stringY = frameText.fontHeight * 2;
				for (int i = 1; i < 5; i++) {
					stringY += frameText.drawStr(frameString[i], g, 2, stringY);
				}
				if (sc) {
					stringY += frameText.drawStr(frameString[5], g, 2, stringY);
				}
				if (sc) {
					g.drawImage(ud1, (WIDTH - ud1.getWidth()) / 2, frameText.fontHeight * 9, Graphics.TOP | Graphics.LEFT);
				}
				drawSoftKey(g);
				break;

			case 53:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = 2;
				g.drawImage(arrowLeft, (WIDTH - 118) / 2 + leftBT, stringY, 0);// 左箭头
				g.drawImage(arrowRight, (WIDTH + 106) / 2 + rightBT, stringY, 0);// 右箭头
				stringY += frameText.drawStr(frameString[0], g, (WIDTH - frameText.sWidth(frameString[0])) / 2, stringY);
				if (sc) {
					frameText.drawStr("Rank", g, 2, frameText.fontHeight * 3);
					frameText.drawStr("Name", g, (WIDTH - frameText.sWidth("Name")) / 2, frameText.fontHeight * 3);
					frameText.drawStr("Score", g, WIDTH - frameText.sWidth("Score"), frameText.fontHeight * 3);
					// Header text sits on text lines 2 and 3 and entries start on line 4. The
					// update time comes from getStore with statUpdateTimeNo.
					frameText.drawStr("As of " + getStore(statUpdateTimeNo), g, 2, frameText.fontHeight * 2);
					stringY = frameText.fontHeight * 4;
					// recordShow holds name/score pairs, with the name at 2i and the score at 2i +
					// 1. It needs at least 2 * recordShowLength entries, 8 by default. Rows whose
					// name is "0", "" or "null" are skipped without advancing stringY, so the rows
					// after them close up but keep rank i + 1.
					for (int i = 0; i < recordShowLength; i++) {
						if (!recordShow[2 * i].equals("0") && !recordShow[2 * i].equals("")
								&& !recordShow[2 * i].equals("null")) {
							frameText.drawStr("" + (i + 1), g, 5, stringY);
							// Names over 10 characters are cut to 10 plus "...". Scores are
							// right-aligned 5 px from the edge.
							if (recordShow[2 * i].length() > 10) {
								frameText.drawStr(recordShow[2 * i].substring(0, 10) + "...", g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth("" + recordShow[2 * i + 1]) - 5, stringY);
							} else {
								frameText.drawStr(recordShow[2 * i], g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth(recordShow[2 * i + 1]) - 5, stringY);
							}
							stringY += frameText.fontHeight;
						}
					}
					g.drawImage(ud1, (WIDTH - ud1.getWidth()) / 2, frameText.fontHeight * 9, Graphics.TOP | Graphics.LEFT);
				} else {
					stringY = frameText.fontHeight * 2;
					frameText.drawStr(frameString[1], g, 2, stringY);
				}
				drawSoftKey(g);
				break;

			case 54:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = 6;
				g.drawImage(arrowLeft, (WIDTH - 118) / 2 + leftBT, stringY, 0);// 左箭头
				g.drawImage(arrowRight, (WIDTH + 106) / 2 + rightBT, stringY, 0);// 右箭头
				stringY += frameText.drawStr(frameString[0], g, (WIDTH - frameText.sWidth(frameString[0])) / 2, stringY);
				if (sc) {
					frameText.drawStr("Rank", g, 2, frameText.fontHeight * 3);
					frameText.drawStr("Name", g, (WIDTH - frameText.sWidth("Name")) / 2, frameText.fontHeight * 3);
					frameText.drawStr("Score", g, WIDTH - frameText.sWidth("Score"), frameText.fontHeight * 3);
					frameText.drawStr("As of " + getStore(statUpdateTimeNo), g, 2, frameText.fontHeight * 2);
					stringY = frameText.fontHeight * 4;
					// Here a row is skipped when its score is "0" or its name is empty. stringY
					// advances anyway, so each rank keeps its own line.
					for (int i = 0; i < recordShowLength; i++) {
						if (!recordShow[2 * i + 1].equals("0") && !recordShow[2 * i].equals("")) {
							frameText.drawStr("" + (i + 1), g, 5, stringY);
							if (recordShow[2 * i].length() > 10) {
								frameText.drawStr(recordShow[2 * i].substring(0, 10) + "...", g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth("" + recordShow[2 * i + 1]) - 5, stringY);
							} else {
								frameText.drawStr(recordShow[2 * i], g, fontSize * 2, stringY);
								frameText.drawStr(recordShow[2 * i + 1], g,
										WIDTH - frameText.sWidth(recordShow[2 * i + 1]) - 5, stringY);
							}
						}
						stringY += frameText.fontHeight;
					}
					g.drawImage(ud1, (WIDTH - ud1.getWidth()) / 2, frameText.fontHeight * 9, Graphics.TOP | Graphics.LEFT);
				} else {
					stringY = frameText.fontHeight * 2;
					frameText.drawStr(frameString[1], g, 2, stringY);
				}
				drawSoftKey(g);
				break;

			case 55:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				g.setColor(255, 255, 255);
				g.drawString(frameString[9], (WIDTH - stringWidth(frameString[9])) / 2, 2, Graphics.TOP | Graphics.LEFT);
				g.setColor(0);
				// optionIndex 0 focuses the sound row and 1 the second row, and the focused row
				// uses the images ending in 1. soundOption 0 draws the off image and 1 the on
				// image, 2 px further right. Any other value draws neither.
				if (optionIndex == 0) {
					g.drawImage(arrowLeft, WIDTH / 2 + leftBT + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					g.drawImage(arrowRight, WIDTH / 2 + 40 + rightBT + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					g.drawImage(sd1, WIDTH / 2 - sd1.getWidth(), fontSize * 4, Graphics.TOP | Graphics.LEFT);
					if (soundOption == 0) {
						g.drawImage(off1, WIDTH / 2 + 12 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else if (soundOption == 1) {
						g.drawImage(on1, WIDTH / 2 + 14 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				} else if (optionIndex != 0) {
					g.drawImage(sd, WIDTH / 2 - sd1.getWidth(), fontSize * 4, Graphics.TOP | Graphics.LEFT);
					if (soundOption == 0) {
						g.drawImage(off, WIDTH / 2 + 12 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else if (soundOption == 1) {
						g.drawImage(on, WIDTH / 2 + 14 + 4, fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				}
				if (optionIndex == 1) {
					if (!sc) {
						g.drawImage(si1, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(siout1, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				} else if (optionIndex != 1) {
					if (!sc) {
						g.drawImage(si, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(siout, WIDTH / 2 - sd1.getWidth(), 20 + fontSize * 4, Graphics.TOP | Graphics.LEFT);
					}
				}
				drawSoftKey(g);
				break;

			case 91:
				g.drawImage(kbg, 0, 0, 0);
				stringY = fontSize * 3;
				g.setColor(255, 255, 255);
				for (int i = 0; i < 2; i++) {
					g.drawString(frameString[i], (WIDTH - stringWidth(frameString[i])) / 2, stringY + fontSize * i,
							Graphics.TOP | Graphics.LEFT);
				}
				g.drawImage(arrowLeft, WIDTH / 2 - stringWidth("YES") - 7 + leftBT, HEIGHT - fontSize * 3 - 15,
						Graphics.TOP | Graphics.LEFT);// 左箭头
				g.drawImage(arrowRight, WIDTH / 2 + stringWidth("YES") + rightBT, HEIGHT - fontSize * 3 - 15,
						Graphics.TOP | Graphics.LEFT);// 右箭头
				// frameIndex 0 shows YES and any other value NO. The arrows are spaced by the
				// width of "YES" either way.
				if (frameIndex == 0) {
					g.drawString("YES", (WIDTH - stringWidth("YES")) / 2 + 1, HEIGHT - fontSize * 3 - 19,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawString("NO", (WIDTH - stringWidth("NO")) / 2 + 1, HEIGHT - fontSize * 3 - 19,
							Graphics.TOP | Graphics.LEFT);
				}
				drawSoftKey(g);
				break;

			case 96:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.drawStr(frameString[0], g, 5, stringY);
				drawSoftKey(g);
				break;

			case 97:
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				stringY = frameText.drawStr(frameString[0], g, 5, stringY);
				drawSoftKey(g);
				break;

			case 98:// connecting 提示，每帧多一个点
				g.setClip(0, 0, WIDTH, HEIGHT);
				g.drawImage(kbg, 0, 0, 0);
				g.setColor(255, 255, 255);
				// One more dot is added per paint, cycling through four steps on inet. The x comes
				// from checkTip without dots, so the text grows rightwards instead of re-centring.
				if (inet == 0) {
					g.drawString(checkTip, (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 1;
					break;
				}
				if (inet == 1) {
					g.drawString(checkTip + ".", (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 2;
					break;
				}
				if (inet == 2) {
					g.drawString(checkTip + "..", (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 3;
					break;
				}
				if (inet == 3) {
					g.drawString(checkTip + "...", (WIDTH - stringWidth(checkTip)) / 2, HEIGHT / 2, 20);
					inet = 0;
				}
				break;

			case 99:
				g.setColor(0xffffff);
				g.fillRect(0, 0, WIDTH, HEIGHT);
				g.drawImage(tri, (WIDTH - tri.getWidth()) / 2, logoY, Graphics.TOP | Graphics.LEFT);
				g.drawImage(be, 5, HEIGHT - 45, Graphics.TOP | Graphics.LEFT);
				// Same band effect as the first logo screen, but on white.
				for (int i = 0; i < 10; i++) {
					g.fillRect(0, logoY + 10 * i, WIDTH, logoChange);
				}
				break;

			case 100:
				try {
					stringY = frameText.fontHeight + 4;
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.setClip(0, 0, WIDTH, HEIGHT - fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[6], g, 5, stringY);
					stringY += 10;
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					drawSoftKey(g);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			case 101:
				try {
					stringY = frameText.fontHeight + 4;
					g.setClip(0, HEIGHT - fontSize, WIDTH, fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.setClip(0, 0, WIDTH, HEIGHT - fontSize);
					g.drawImage(kbg, 0, 0, 0);
					g.translate(0, 0);
					stringY += frameText.drawStr(frameString[6], g, 5, stringY);
					stringY += 10;
					stringY += frameText.drawStr(frameString[0], g, 5, stringY);
					drawSoftKey(g);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;

			default:
				break;
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * Draws both soft-key labels on the bottom keyText line inside the caller's current clip.
	 * Callers narrow that clip, or paint over half of the strip, to hide one label.
	 */
	private static void drawSoftKey(Graphics g) {
		// rightKey is drawn at the left edge and leftKey right-aligned at the right edge. Screens
		// that blank the left half of the key strip therefore hide rightKey, and those that blank
		// the right half hide leftKey.
		keyText.font.drawString(g, rightKey, 2, HEIGHT - keyText.fontHeight, 0);
		// During play (STATE 51) leftKey sits a further 17 px from the right edge, unless state is
		// 13.
		if (STATE == 51 && state != 13)
			keyText.font.drawString(g, leftKey, WIDTH - keyText.sWidth(leftKey) - 18 - 1,
					HEIGHT - keyText.fontHeight, 0);
		else
			keyText.font.drawString(g, leftKey, WIDTH - keyText.sWidth(leftKey) - 2,
					HEIGHT - keyText.fontHeight, 0);
	}

}
