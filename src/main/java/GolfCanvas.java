/*
 * Runs one hole of a side-scrolling golf game on a full-screen canvas. loadHole fills the course
 * tables and resets state, updateGame advances one tick of a state machine, and paint draws the
 * frame that state describes. Each tick, updateGame picks at most one phase, in priority order:
 * ending, intro hop, aiming meters, splash, mouse carry, roll, bonus flight, then stroke and
 * flight. It then repaints. keyPressed drives aiming and the hand-off to the menu, and the game
 * object's menu supplies sound, mode, hole number, digit images and score tables. loadHole must
 * run before the first paint or tick, because the course arrays start out null.
 */
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * World x runs from the tee near 85 toward the cup at a negative holeX, so a forward shot makes
 * ballX smaller. Everything is drawn at worldX + cameraX. Each flight step keeps ballX + cameraX
 * equal to shotStartX + shotScrollX, which holds the ball in one screen column while the course
 * scrolls past. Heights are screen y, and 159 is ground level.
 */
public final class GolfCanvas extends FullCanvas {

	/**
	 * Creates and realizes the three MIDI players, then loads the images. If creating one player
	 * throws, the players after it are skipped and stay null; playSound's catch absorbs what that
	 * causes later. The course tables are not built here.
	 */
	public GolfCanvas(Golf60 golfmidlet) {
		game = golfmidlet;
		try {
			hitSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/hit.mid"), "audio/midi");
			hitSound.realize();
			mouseSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/mouse_run.mid"), "audio/midi");
			mouseSound.realize();
			splashSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/splash.mid"), "audio/midi");
			splashSound.realize();
		} catch (IOException ioexception) {
			System.out.println(ioexception);
		} catch (MediaException mediaexception) {
			mediaexception.printStackTrace();
		}
		loadImages();
	}

	/**
	 * Plays one effect at a time: 0 is the hit, 1 the mouse run and 2 the splash, and each of
	 * these first stops the other two players. 3 stops all three, and any other value does
	 * nothing. Nothing happens at all while the menu's soundOff is non-zero.
	 */
	private void playSound(int sound) {
		try {
			if (game.menu.soundOff != 0)
				return;
			switch (sound) {
			case 0:
				mouseSound.stop();
				splashSound.stop();
				hitSound.start();
				break;

			case 1:
				hitSound.stop();
				splashSound.stop();
				mouseSound.start();
				break;

			case 2:
				hitSound.stop();
				mouseSound.stop();
				splashSound.start();
				break;

			case 3:
				hitSound.stop();
				mouseSound.stop();
				splashSound.stop();
				break;
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Fills the hole tables from the menu's holeIndex (0 to 17) and then resets every per-hole
	 * counter, so the same call starts or restarts a hole. An index outside 0..17 matches no case
	 * and keeps the previous tables. holeX lies between -5105 and -1305 in every case, so
	 * holeX/160, which is used as the minimap divisor, is never zero.
	 */
	public final void loadHole() {
		switch (game.menu.holeIndex) {
		case 0:
			leftScene = 0;
			rightScene = 3;
			yards = 218;
			par = 3;
			holeX = -2095;
			// Each terrain table has 20 entries, one per 204-wide ground segment. 0 is plain
			// grass, 1 and 2 are the two sand kinds and 3 is water; drawGround and checkLanding
			// read the same codes.
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			// objectTypes and objectX are parallel arrays: 0 is a hole with a mouse, 1 a tree, 2
			// an exit hole and 3 a car. In every table, each type-0 entry sits 300 units before
			// the next type-2 entry (here -800 and -1100). That matches the 300 units the mouse
			// carries the ball in updateGame: 30 ticks of 4000/400.
			objectTypes = (new int[] { 0, 1, 2, 3 });
			objectX = (new int[] { -800, -1000, -1100, -1500 });
			break;

		case 1:
			leftScene = 0;
			rightScene = 3;
			yards = 445;
			par = 5;
			holeX = -4365;
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 2, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 1, 0, 3, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2600, -3200, -3300,
					-3500 });
			break;

		case 2:
			leftScene = 1;
			rightScene = 3;
			yards = 303;
			par = 4;
			holeX = -2945;
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 1,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 0, 3, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2300, -2400, -2600 });
			break;

		case 3:
			leftScene = 0;
			rightScene = 3;
			yards = 352;
			par = 4;
			holeX = -3435;
			terrainTypes = (new int[] { 0, 0, 0, 0, 2, 0, 0, 0, 0, 1, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 3, 1 });
			objectX = (new int[] { -800, -1000, -1100, -2000, -2800 });
			break;

		case 4:
			leftScene = 2;
			rightScene = 3;
			yards = 327;
			par = 4;
			holeX = -3185;
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 2, 1, 0,
					1, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 0, 3, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2300, -2400, -2600 });
			break;

		case 5:
			leftScene = 1;
			rightScene = 3;
			yards = 168;
			par = 3;
			holeX = -1595;
			terrainTypes = (new int[] { 0, 0, 0, 1, 2, 0, 0, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 3 });
			objectX = (new int[] { -800, -1000, -1100, -1300 });
			break;

		case 6:
			leftScene = 1;
			rightScene = 3;
			yards = 312;
			par = 4;
			holeX = -3035;
			terrainTypes = (new int[] { 0, 0, 1, 0, 2, 0, 2, 0, 0, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 0, 3, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2300, -2400, -2600 });
			break;

		case 7:
			leftScene = 0;
			rightScene = 3;
			yards = 303;
			par = 4;
			holeX = -2945;
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 0, 3, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2300, -2400, -2600 });
			break;

		case 8:
			leftScene = 0;
			rightScene = 4;
			yards = 376;
			par = 4;
			holeX = -3675;
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 1, 2, 3, 1 });
			objectX = (new int[] { -800, -1000, -1100, -2000, -2800 });
			break;

		case 9:
			leftScene = 0;
			rightScene = 4;
			yards = 335;
			par = 4;
			holeX = -3265;
			terrainTypes = (new int[] { 0, 0, 0, 0, 0, 3, 0, 0, 3, 0, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			objectTypes = (new int[] { 0, 2, 0, 2 });
			objectX = (new int[] { -800, -1100, -2300, -2600 });
			break;

		case 10:
			terrainTypes = (new int[] { 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 3,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			leftScene = 0;
			rightScene = 3;
			yards = 447;
			par = 5;
			holeX = -4385;
			objectTypes = (new int[] { 0, 1, 2, 3, 1, 0, 2 });
			objectX = (new int[] { -800, -1000, -1100, -1800, -2800, -3500,
					-3800 });
			break;

		case 11:
			terrainTypes = (new int[] { 0, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0,
					0, 0, 1, 0, 0, 0, 0, 0, 0 });
			leftScene = 2;
			rightScene = 4;
			yards = 360;
			par = 4;
			holeX = -3515;
			objectTypes = (new int[] { 0, 1, 2, 3, 1 });
			objectX = (new int[] { -800, -1000, -1100, -1800, -2800 });
			break;

		case 12:
			terrainTypes = (new int[] { 0, 0, 1, 0, 2, 0, 0, 0, 3, 0, 0,
					0, 0, 1, 2, 0, 0, 0, 0, 0 });
			leftScene = 1;
			rightScene = 4;
			yards = 358;
			par = 4;
			holeX = -3495;
			objectTypes = (new int[] { 0, 1, 2, 3 });
			objectX = (new int[] { -800, -1000, -1100, -2100 });
			break;

		case 13:
			terrainTypes = (new int[] { 0, 0, 3, 0, 0, 3, 0, 0, 0, 0, 0,
					0, 0, 1, 0, 0, 0, 0, 0, 0 });
			leftScene = 0;
			rightScene = 4;
			yards = 173;
			par = 3;
			holeX = -1645;
			objectTypes = (new int[] { 0, 2, 3 });
			objectX = (new int[] { -800, -1100, -1300 });
			break;

		case 14:
			terrainTypes = (new int[] { 0, 0, 0, 0, 2, 0, 0, 1, 0, 1, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0 });
			leftScene = 2;
			rightScene = 3;
			yards = 338;
			par = 4;
			holeX = -3295;
			objectTypes = (new int[] { 0, 1, 2, 0, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2300, -2600 });
			break;

		case 15:
			terrainTypes = (new int[] { 0, 0, 1, 0, 2, 0, 1, 0, 0, 0, 0,
					0, 0, 0, 3, 0, 0, 0, 0, 0 });
			leftScene = 1;
			rightScene = 3;
			yards = 519;
			par = 5;
			holeX = -5105;
			objectTypes = (new int[] { 0, 1, 2, 3, 0, 2 });
			objectX = (new int[] { -800, -1000, -1100, -2200, -3500, -3800 });
			break;

		case 16:
			terrainTypes = (new int[] { 0, 0, 3, 0, 0, 1, 2, 0, 0, 3, 0, 0,
					1, 0, 2, 0, 0, 0, 0, 0 });
			leftScene = 0;
			rightScene = 4;
			yards = 139;
			par = 3;
			holeX = -1305;
			objectTypes = (new int[] { 0, 2 });
			objectX = (new int[] { -800, -1100 });
			break;

		case 17:
			terrainTypes = (new int[] { 0, 0, 0, 2, 0, 0, 3, 0, 1, 3, 0,
					0, 0, 0, 0, 0, 0, 2, 0, 0 });
			leftScene = 2;
			rightScene = 3;
			yards = 456;
			par = 5;
			holeX = -4475;
			objectTypes = (new int[] { 0, 1, 2, 1, 0, 2, 3 });
			objectX = (new int[] { -800, -1000, -1100, -2800, -3500, -3800,
					-4100 });
			break;
		}
		// Per-shot reset: the ball is on the tee at (85, 159), the golfer at (83, 110), the camera
		// and minimap are unscrolled, and power and angle are zero. powerDir 2 keeps the power bar
		// frozen until the first fire press, while angleDir 0 lets the angle sweep as soon as
		// aiming begins.
		shotTaken = false;
		ballStruck = false;
		bonusFlight = false;
		overPar = false;
		aiming = false;
		holeSuccess = false;
		mouseActive = false;
		mouseIndex = 0;
		scrollX = 0;
		// exitIndex is the mouse's exit hole in objectTypes, not the menu's hole number.
		exitIndex = 0;
		angleDir = 0;
		endFrame = 0;
		strokes = 0;
		flightTick = 0;
		mouseFrame = 0;
		facing = 0;
		powerDir = 2;
		shotDir = 0;
		golferFrame = 0;
		introFrame = 0;
		rollDir = 0;
		golferX = 83;
		golferY = 110;
		ballX = 85;
		ballY = 159;
		cameraX = 0;
		shotScrollX = 0;
		shotStartX = 85;
		shotStartY = 159;
		introMouseX = ballX + 120;
		travelX = 0;
		travelY = 0;
		bounceTick = 0;
		power = 0;
		angle = 0;
	}

	/**
	 * Loads every sprite from the jar. Because there is a single catch, one failed load leaves
	 * that image and every later one in the list null.
	 */
	private void loadImages() {
		try {
			golferLeft1 = Image.createImage("/man/left1.png");
			golferLeft2 = Image.createImage("/man/left2.png");
			golferLeft3 = Image.createImage("/man/left3.png");
			golferLeft4 = Image.createImage("/man/left4.png");
			golferLeft5 = Image.createImage("/man/left5.png");
			golferLeft6 = Image.createImage("/man/left6.png");
			golferRight1 = Image.createImage("/man/right1.png");
			golferRight2 = Image.createImage("/man/right2.png");
			golferRight3 = Image.createImage("/man/right3.png");
			golferRight4 = Image.createImage("/man/right4.png");
			golferRight5 = Image.createImage("/man/right5.png");
			golferRight6 = Image.createImage("/man/right6.png");
			mouseWalk1 = Image.createImage("/mouse/mouse1.png");
			mouseWalk2 = Image.createImage("/mouse/mouse2.png");
			mouseWalk3 = Image.createImage("/mouse/mouse3.png");
			mouseWalk4 = Image.createImage("/mouse/mouse4.png");
			holeBack = Image.createImage("/mouse/hole1.png");
			holeFront = Image.createImage("/mouse/hole2.png");
			holeImage = Image.createImage("/hole.png");
			mouseJump1 = Image.createImage("/mouse/jump1.png");
			mouseJump2 = Image.createImage("/mouse/jump2.png");
			mouseJump3 = Image.createImage("/mouse/jump3.png");
			mouseJump4 = Image.createImage("/mouse/jump4.png");
			groundGrass = Image.createImage("/cloGrass.png");
			groundLake = Image.createImage("/cloLake.png");
			groundSand1 = Image.createImage("/cloSand1.png");
			groundSand2 = Image.createImage("/cloSand2.png");
			cloud1 = Image.createImage("/cloud1.png");
			cloud2 = Image.createImage("/cloud2.png");
			cloud3 = Image.createImage("/cloud3.png");
			distantCity = Image.createImage("/disCity.png");
			distantGrass1 = Image.createImage("/disGrass1.png");
			distantGrass2 = Image.createImage("/disGrass2.png");
			distantHouse = Image.createImage("/disHouse.png");
			distantLake = Image.createImage("/disLake.png");
			distantSand1 = Image.createImage("/disSand1.png");
			distantSand2 = Image.createImage("/disSand2.png");
			distantSand3 = Image.createImage("/disSand3.png");
			distantSand4 = Image.createImage("/disSand4.png");
			distantTree = Image.createImage("/disTree.png");
			gameBackground = Image.createImage("/gameBG.png");
			tree1 = Image.createImage("/tree1.png");
			tree2 = Image.createImage("/tree2.png");
			tree3 = Image.createImage("/tree3.png");
			tree = Image.createImage("/tree.png");
			grass1 = Image.createImage("/grass1.png");
			grass2 = Image.createImage("/grass2.png");
			grass3 = Image.createImage("/grass3.png");
			ballImage = Image.createImage("/ball.png");
			Image.createImage("/ballHalf.png");
			powerBackground = Image.createImage("/powerBg.png");
			angleMeterLeft = Image.createImage("/angle.png");
			powerText = Image.createImage("/powerText.png");
			spray1 = Image.createImage("/spray1.png");
			spray2 = Image.createImage("/spray2.png");
			angleMeterRight = Image.createImage("/angle1.png");
			smallBackground = Image.createImage("/small/bg.png");
			smallFlag = Image.createImage("/small/flag.png");
			smallSpot = Image.createImage("/small/spot.png");
			strokesPanel = Image.createImage("/panel/strokes.png");
			yardsPanel = Image.createImage("/panel/yards.png");
			goFrame1 = Image.createImage("/go1.png");
			goFrame2 = Image.createImage("/go2.png");
			goFrame3 = Image.createImage("/go3.png");
			goFrame4 = Image.createImage("/go4.png");
			smallTree = Image.createImage("/small/stree.png");
			smallCar = Image.createImage("/small/car.png");
			car = Image.createImage("/car.png");
			bonusImage = Image.createImage("/bonus.png");
		} catch (Exception exception) {
		}
	}

	/**
	 * Runs once per flight tick against each tree (type 1) box, objectX+16..+63 and y 80..167, and
	 * each car box. A tree hit takes 12 off power with a floor of 10, so 30 becomes 18 and 15
	 * becomes 10. It then turns the shot toward the tee and restarts the arc from bounceTick 0.
	 * travelX is kept, so the ball reverses from where it is as the now negative speedX raises
	 * ballX.
	 */
	private void checkHazardHits() {
		for (int i = 0; i < objectTypes.length; i++) {
			if (objectTypes[i] == 1
					&& ballX > objectX[i] + 16
					&& ballX < objectX[i] + 63 && ballY > 80 && ballY < 167) {
				power -= 12;
				if (power < 10)
					power = 10;
				shotDir = 1;
				bounceTick = 0;
				setShotPhysics();
			} else if (objectTypes[i] == 3
					&& ballX > objectX[i] + 5
					&& ballX < objectX[i] + 40
					&& ballY > 126
					&& ballY < 164) {
				// Car (type 3) box is objectX+5..+40, heights 126..164, with the same power
				// penalty as a tree. Past objectX+20, the side toward the tee, it sends the ball
				// back toward the tee; otherwise on toward the hole.
				power -= 12;
				if (power < 10)
					power = 10;
				if (ballX - objectX[i] > 20)
					shotDir = 1;
				else
					shotDir = 0;
				bounceTick = 0;
				setShotPhysics();
			}
		}

	}

	/**
	 * Runs on each tick the ball is at ground level and decides what the ground does. A mouse hole
	 * (type 0) strictly between objectX-5 and objectX+36 starts the carry. Failing that, the cup
	 * windows set a roll or finish the hole, and failing that, the terrain segment may stop the
	 * ball or start a splash. Leaving power above zero lets updateGame bounce the ball again.
	 */
	private void checkLanding() {
		for (int i = 0; i < objectTypes.length; i++)
			if (objectTypes[i] == 0 && ballX > objectX[i] - 5
					&& ballX < objectX[i] + 36) {
				mouseIndex = i;
				mouseActive = true;
				// The mouse exits at the first type-2 object at or after the entry hole. A table
				// whose type-0 entry has no type-2 after it would leave mouseActive set with an
				// old exitIndex.
				for (int j = mouseIndex; j < objectTypes.length; j++)
					if (objectTypes[j] == 2) {
						exitIndex = j;
						return;
					}

			}

		// (holeX-30, holeX) lies past the cup, so rollDir 2 rolls the ball back at +2 per tick.
		// (holeX+15, holeX+45) is short of the cup, so rollDir 1 rolls it on at -2. Example: with
		// holeX -2095, a ball at -2100 rolls to -2098, -2096 and -2094, and drops in on the third
		// tick. Both bounds of every window are excluded.
		if (ballX > holeX - 30 && ballX < holeX) {
			rollDir = 2;
			ballY = 159;
			return;
		}
		if (ballX > holeX + 15 && ballX < holeX + 45) {
			rollDir = 1;
			ballY = 159;
			return;
		}
		// In the cup, strokes above par sets overPar and anything else sets holeSuccess; the
		// rolling branches of updateGame use the same rule.
		if (ballX > holeX && ballX < holeX + 15) {
			if (strokes > par)
				overPar = true;
			else
				holeSuccess = true;
			return;
		}
		// Terrain segment under the ball: 1 and 2 stop it, 3 is water
		int i = -ballX / 204 + 1;
		// Example: ballX -950 gives 950/204 = 4, so i = 5 and the segment origin is -1020. The
		// ball sits 70 past that origin, inside the water window 50..110. Java division truncates
		// toward zero, so a ball at 85 gives i = 1, and an index past the end of the table falls
		// back to segment 0.
		if (i > terrainTypes.length - 1)
			i = 0;
		switch (terrainTypes[i]) {
		default:
			break;

		case 1:
			// Sand windows are offsets from the segment origin: 35..100 for type 1 and 60..130 for
			// type 2. Setting power to 0 makes updateGame set up the next stroke on this same
			// tick.
			if (ballX > -204 * i + 35 && ballX < -204 * i + 100) {
				power = 0;
				ballY = 159;
				return;
			}
			break;

		case 2:
			if (ballX > -204 * i + 60 && ballX < -204 * i + 130) {
				power = 0;
				ballY = 159;
				return;
			}
			break;

		case 3:
			// Water keeps power and sets splashing. In updateGame the splash branch is tested
			// ahead of the flight branch, so no further bounce runs.
			if (ballX > -204 * i + 50 && ballX < -204 * i + 110) {
				playSound(2);
				splashing = true;
				return;
			}
			break;
		}
	}

	/**
	 * Draws each course object in world space, plus minimap markers for trees and cars at x = 160
	 * - worldX/(holeX/160) - scrollX. Example: holeX -2095 gives divisor -13, so the cup maps to
	 * about -1, the tee at 85 to 166, and a tree at -1000 to 160 - 76 = 84. The idle mouse at an
	 * entry hole is hidden while a carry is running.
	 */
	private void drawHazards(Graphics graphics) {
		for (int i = 0; i < objectTypes.length; i++) {
			switch (objectTypes[i]) {
			case 0:
				graphics.drawImage(holeBack, objectX[i] + 4 + cameraX, 156, 20);
				graphics.drawImage(holeFront, objectX[i] + cameraX, 158, 20);
				if (!mouseActive)
					graphics.drawImage(mouseWalk1, objectX[i] + cameraX + 9,
							155, 20);
				break;

			case 1:
				graphics.drawImage(tree, objectX[i] + cameraX, 74, 20);
				graphics.drawImage(smallTree, 160
						- objectX[i] / (holeX / 160) - scrollX, 175, 20);
				break;

			case 2:
				graphics.drawImage(holeBack, objectX[i] + 4 + cameraX, 156, 20);
				graphics.drawImage(holeFront, objectX[i] + cameraX, 158, 20);
				break;

			case 3:
				graphics.drawImage(car, objectX[i] + cameraX, 126, 20);
				graphics.drawImage(smallCar, 160 - objectX[i]
						/ (holeX / 160) - scrollX, 186, 20);
				break;
			}
		}

	}

	private void drawCloud(Graphics graphics, int cloud, int x, int y) {
		switch (cloud) {
		case 0:
			graphics.drawImage(cloud1, x, y, 20);
			break;

		case 1:
			graphics.drawImage(cloud2, x, y, 20);
			break;

		case 2:
			graphics.drawImage(cloud3, x, y, 20);
			break;
		}
	}

	/**
	 * Each segment draws grass at -29 from its origin, then a sand or water overlay. The overlays
	 * start at +41, +71 and +51, inside the windows checkLanding tests for the same codes.
	 */
	private void drawGround(Graphics graphics, int type, int x) {
		switch (type) {
		case 0:
			graphics.drawImage(groundGrass, -29 + x, 148, 20);
			break;

		case 1:
			graphics.drawImage(groundGrass, -29 + x, 148, 20);
			graphics.drawImage(groundSand1, 41 + x, 148, 20);
			break;

		case 2:
			graphics.drawImage(groundGrass, -29 + x, 148, 20);
			graphics.drawImage(groundSand2, 71 + x, 149, 20);
			break;

		case 3:
			graphics.drawImage(groundGrass, -29 + x, 148, 20);
			graphics.drawImage(groundLake, 51 + x, 150, 20);
			break;
		}
	}

	/**
	 * Draws one backdrop tile for the scene number that loadHole stored in leftScene or
	 * rightScene; any value other than 0..4 draws nothing.
	 */
	private void drawCourseScenery(Graphics graphics, int scene, int x) {
		switch (scene) {
		case 0:
			graphics.drawImage(distantTree, -32 + x, 96, 20);
			graphics.drawImage(distantGrass1, -114 + x, 114, 20);
			graphics.drawImage(tree3, -33 + x, 91, 20);
			graphics.drawImage(tree2, 76 + x, 92, 20);
			graphics.drawImage(distantHouse, 24 + x, 113, 20);
			break;

		case 1:
			graphics.drawImage(distantTree, -76 + x, 97, 20);
			graphics.drawImage(distantGrass1, -114 + x, 114, 20);
			graphics.drawImage(distantSand1, -102 + x, 114, 20);
			graphics.drawImage(distantSand4, 50 + x, 124, 20);
			graphics.drawImage(tree3, -29 + x, 92, 20);
			graphics.drawImage(grass1, -78 + x, 131, 20);
			graphics.drawImage(grass1, 12 + x, 123, 20);
			graphics.drawImage(grass2, 49 + x, 137, 20);
			graphics.drawImage(grass3, -9 + x, 132, 20);
			break;

		case 2:
			graphics.drawImage(distantTree, -76 + x, 97, 20);
			graphics.drawImage(distantGrass1, -114 + x, 114, 20);
			graphics.drawImage(distantSand2, -67 + x, 115, 20);
			graphics.drawImage(distantSand3, 68 + x, 119, 20);
			graphics.drawImage(tree3, 43 + x, 108, 20);
			graphics.drawImage(grass1, -78 + x, 131, 20);
			graphics.drawImage(grass2, 49 + x, 137, 20);
			break;

		case 3:
			graphics.drawImage(distantTree, -36 + x, 111, 20);
			graphics.drawImage(distantGrass2, -71 + x, 120, 20);
			graphics.drawImage(tree1, -71 + x, 102, 20);
			graphics.drawImage(tree3, 156 + x, 100, 20);
			graphics.drawImage(distantHouse, 20 + x, 127, 20);
			break;

		case 4:
			graphics.drawImage(distantTree, -31 + x, 105, 20);
			graphics.drawImage(distantCity, -71 + x, 89, 20);
			graphics.drawImage(distantGrass2, -71 + x, 120, 20);
			graphics.drawImage(distantLake, -29 + x, 131, 20);
			break;
		}
	}

	/**
	 * Picks the swing pose from golferFrame in bands: 0-2, 3-5, 6-11, 12-13, 14-15, and 16 onward.
	 * Each pose has its own x and y nudge. facing 0 uses the left-facing set and 1 the
	 * right-facing set. updateGame moves golferFrame up to 16 after the shot is taken, and the
	 * strike comes at 14.
	 */
	private void drawGolfer(Graphics graphics, int facing) {
		switch (facing) {
		case 0:
			if (golferFrame < 3)
				graphics.drawImage(golferLeft1, golferX + cameraX, golferY, 20);
			else if (golferFrame >= 3 && golferFrame < 6)
				graphics.drawImage(golferLeft2, golferX + 2 + cameraX, golferY,
						20);
			else if (golferFrame >= 6 && golferFrame < 12)
				graphics.drawImage(golferLeft3, golferX + 3 + cameraX, golferY
						- 1, 20);
			else if (golferFrame >= 12 && golferFrame < 14)
				graphics.drawImage(golferLeft4, golferX + 3 + cameraX,
						golferY - 5, 20);
			else if (golferFrame >= 14 && golferFrame < 16)
				graphics.drawImage(golferLeft5, golferX - 21 + cameraX, golferY
						- 1, 20);
			else if (golferFrame >= 16)
				graphics.drawImage(golferLeft6, golferX - 18 + cameraX,
						golferY - 5, 20);
			// The power bar is 3 + power tall with its top at 157 - power, so its bottom stays at
			// y 160 and it grows upward; power 50 gives a bar 53 tall. The negative arc angle
			// sweeps clockwise from 180 degrees, rising from the left horizontal by angle degrees.
			if (!shotTaken && !bonusFlight && aiming) {
				graphics.drawImage(powerBackground, golferX + 33 + cameraX,
						106, 20);
				graphics.setColor(255, 61, 62);
				graphics.fillRect(golferX + 34 + cameraX, 157 - power, 10,
						3 + power);
				graphics.drawImage(powerText, golferX + 35 + cameraX, 111, 20);
				if (angle != 0)
					graphics.fillArc(golferX - 60 + cameraX, 104, 116, 116, 180,
							-angle);
				graphics
						.drawImage(angleMeterLeft, golferX - 60 + cameraX, 104,
								20);
			}
			break;

		case 1:
			if (golferFrame < 3)
				graphics
						.drawImage(golferRight1, golferX + cameraX, golferY, 20);
			else if (golferFrame >= 3 && golferFrame < 6)
				graphics.drawImage(golferRight2, golferX - 10 + cameraX,
						golferY + 1, 20);
			else if (golferFrame >= 6 && golferFrame < 12)
				graphics.drawImage(golferRight3, golferX - 28 + cameraX,
						golferY, 20);
			else if (golferFrame >= 12 && golferFrame < 14)
				graphics.drawImage(golferRight4, golferX - 10 + cameraX,
						golferY - 6, 20);
			else if (golferFrame >= 14 && golferFrame < 16)
				graphics.drawImage(golferRight5, golferX + cameraX + 1,
						golferY - 1, 20);
			else if (golferFrame >= 16)
				graphics.drawImage(golferRight6, golferX + 1 + cameraX,
						golferY - 4, 20);
			// Mirrors the left-facing meters: the arc starts at 0 degrees and sweeps
			// counter-clockwise by angle, rising from the right horizontal.
			if (!shotTaken && !ballStruck && aiming) {
				graphics
						.drawImage(powerBackground, golferX - 27 + cameraX,
								106, 20);
				graphics.setColor(255, 61, 62);
				graphics.fillRect(golferX - 26 + cameraX, 157 - power, 10,
						3 + power);
				graphics.drawImage(powerText, golferX - 25 + cameraX, 111, 20);
				if (angle != 0)
					graphics.fillArc(golferX - 38 + cameraX, 104, 116, 116, 0,
							angle);
				graphics.drawImage(angleMeterRight, golferX + 20 + cameraX,
						104, 20);
			}
			break;
		}
	}

	// Derives per-tick speeds and flight timing from angle, power and direction
	private void setShotPhysics() {
		// Splits a base speed of 100 between the axes. Away from 45 degrees, the lesser axis loses
		// 11 per 5 degrees. Angle 70 gives speedX 100 - 11*25/5 = 45 with speedY 100, and angle 20
		// gives the reverse. The sweep's ends, 0 and 90, leave 1 on the lesser axis.
		if (angle > 45) {
			speedX = 100 - 11 * (angle - 45) / 5;
			speedY = 100;
		} else if (angle < 45) {
			speedX = 100;
			speedY = 100 - 11 * (45 - angle) / 5;
		} else {
			speedX = 100;
			speedY = 100;
		}
		// speedX scales with the full power, while speedY caps its multiplier at 32. Direction 0
		// makes speedX positive, so ballX falls toward the cup; direction 1 makes it negative. At
		// power 0, speedX is still 2 or -2. Example: angle 45, power 40 and direction 0 give
		// speedX 4002 and speedY 3200, about 10 and 8 units per tick after the /400 scale.
		if (shotDir == 0) {
			speedX = speedX * power + 2;
			speedY *= power > 32 ? 32 : power;
		} else if (shotDir == 1) {
			speedX = -speedX * power - 2;
			speedY *= power > 32 ? 32 : power;
		}
		// The ball climbs for peakTick - 1 ticks and starts to fall at landTick, and higher power
		// gives longer arcs. At power 5 or below the previous ticks are kept, but updateGame then
		// rolls the ball along the ground and does not read them.
		if (power > 45) {
			peakTick = 29;
			landTick = 30;
		} else if (power > 35) {
			peakTick = 25;
			landTick = 26;
		} else if (power > 25) {
			peakTick = 21;
			landTick = 22;
		} else if (power > 15) {
			peakTick = 17;
			landTick = 18;
		} else if (power > 5) {
			peakTick = 12;
			landTick = 13;
		}
	}

	/**
	 * Pause draws a grey banner and returns, and the success ending draws its own screen.
	 * Otherwise layers go back to front: sky, clouds, backdrop, minimap, ground, course objects,
	 * golfer, intro mouse, bonus sprite, then splash, carry or resting ball, then the cup and the
	 * text and digit panels.
	 */
	public final void paint(Graphics graphics) {
		DirectUtils.getDirectGraphics(graphics);
		if (paused) {
			graphics.setColor(158, 158, 158);
			graphics.fillRect(5, 88, 166, 20);
			TextPainter.drawTextStyled(graphics, "pause", 88, 94, 20, 0,
					TextPainter.fontPause);
			return;
		}
		// The success animation is keyed on endFrame: later frames appear at 4, 14 and 24. From 30
		// the score card slides in from x -176 at 6 per tick and reaches -2 at endFrame 59, and
		// updateGame hands off at 60.
		if (holeSuccess) {
			graphics.drawImage(goFrame1, 0, 0, 20);
			if (endFrame >= 4 && endFrame < 14)
				graphics.drawImage(goFrame2, 88, 153, 17);
			else if (endFrame >= 14 && endFrame < 24)
				graphics.drawImage(goFrame3, 88, 93, 17);
			else if (endFrame >= 24) {
				graphics.drawImage(goFrame3, 88, 93, 17);
				graphics.drawImage(goFrame4, 88, 0, 17);
			}
			if (endFrame < 30)
				return;
			graphics.drawImage(game.menu.scoreCardImage, -176 + 6 * (endFrame - 30), 0, 20);
			return;
		}
		graphics.drawImage(gameBackground, 0, 0, 20);
		// Clouds move at a tenth of the camera's speed, so cameraX 500 shifts them by 50.
		drawCloud(graphics, 1, 30 + cameraX / 10, 20);
		drawCloud(graphics, 2, -100 + cameraX / 10, 20);
		drawCloud(graphics, 0, -240 + cameraX / 10, 0);
		drawCloud(graphics, 1, -423 + cameraX / 10, -20);
		drawCloud(graphics, 0, -512 + cameraX / 10, 40);
		// The backdrop moves at half the camera's speed and repeats every 535 screen units. For
		// cameraX of 0 or more, base = cameraX/2 - 535*(cameraX/1070) stays within 0..534. Tiles
		// are drawn at base (leftScene), base - 289 (rightScene) and base - 535 (leftScene again).
		// Example: cameraX 1200 gives base 65, so the tiles sit at 65, -224 and -470.
		drawCourseScenery(graphics, leftScene, cameraX / 2 - 535 * (cameraX / 1070));
		drawCourseScenery(graphics, rightScene, -289 - 535 * (cameraX / 1070)
				+ cameraX / 2);
		drawCourseScenery(graphics, leftScene, cameraX / 2 - 535 * (cameraX / 1070 + 1));
		// Three minimap background copies are spaced 176 apart; a negative scrollX shifts them to
		// the right together with the markers.
		graphics.drawImage(smallBackground, 2 - scrollX, 168, 20);
		graphics.drawImage(smallBackground, -174 - scrollX, 168, 20);
		graphics.drawImage(smallBackground, -350 - scrollX, 168, 20);
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 168, 176, 1);
		graphics.fillRect(0, 197, 176, 11);
		graphics.drawImage(smallFlag, - scrollX, 180, 20);
		// The ball marker uses the drawHazards mapping for x and divides height by 7: ballY 159
		// draws at 165 + 22 = 187, and ballY 80 draws at 176.
		graphics.drawImage(smallSpot, 160 - ballX / (holeX / 160) - scrollX,
				165 + ballY / 7, 20);
		// Ground segment k starts at world x -204*k, so the view shows segment cameraX/204 and the
		// one after it. Example: cameraX 500 draws segments 2 and 3 at screen x 92 and -112. Once
		// cameraX/204 reaches the last index, both segments are drawn as plain grass.
		if (cameraX / 204 < terrainTypes.length - 1) {
			drawGround(graphics, terrainTypes[cameraX / 204], -204 * (cameraX / 204) + cameraX);
			drawGround(graphics, terrainTypes[cameraX / 204 + 1],
					-204 * (cameraX / 204 + 1) + cameraX);
		} else {
			drawGround(graphics, 0, -204 * (cameraX / 204) + cameraX);
			drawGround(graphics, 0, -204 * (cameraX / 204 + 1) + cameraX);
		}
		drawHazards(graphics);
		drawGolfer(graphics, facing);
		// Intro hop before aiming: each 3-frame step draws the next pose, mostly 10 units further
		// toward the cup from introMouseX, with a short stop during 36..41. Every jump4 pose plays
		// the mouse sound on each frame it is shown. The ball appears from introFrame 36.
		if (!aiming) {
			if (introFrame < 3)
				graphics.drawImage(mouseJump1, introMouseX + cameraX - 10,
						145, 20);
			else if (introFrame >= 3 && introFrame < 6)
				graphics.drawImage(mouseJump2, introMouseX + cameraX - 20,
						147, 20);
			else if (introFrame >= 6 && introFrame < 9)
				graphics.drawImage(mouseJump3, introMouseX + cameraX - 30,
						144, 20);
			else if (introFrame >= 9 && introFrame < 12) {
				playSound(1);
				graphics.drawImage(mouseJump4, introMouseX + cameraX - 40,
						142, 20);
			} else if (introFrame >= 12 && introFrame < 15)
				graphics.drawImage(mouseJump1, introMouseX + cameraX - 50,
						145, 20);
			else if (introFrame >= 15 && introFrame < 18)
				graphics.drawImage(mouseJump2, introMouseX + cameraX - 60,
						147, 20);
			else if (introFrame >= 18 && introFrame < 21)
				graphics.drawImage(mouseJump3, introMouseX + cameraX - 70,
						144, 20);
			else if (introFrame >= 21 && introFrame < 24) {
				playSound(1);
				graphics.drawImage(mouseJump4, introMouseX + cameraX - 80,
						142, 20);
			} else if (introFrame >= 24 && introFrame < 27)
				graphics.drawImage(mouseJump1, introMouseX + cameraX - 90, 145, 20);
			else if (introFrame >= 27 && introFrame < 30)
				graphics.drawImage(mouseJump2, introMouseX + cameraX - 100,
						147, 20);
			else if (introFrame >= 30 && introFrame < 33)
				graphics.drawImage(mouseJump3, introMouseX + cameraX - 110,
						144, 20);
			else if (introFrame >= 33 && introFrame < 36) {
				playSound(1);
				graphics.drawImage(mouseJump4, introMouseX + cameraX - 120,
						142, 20);
			} else if (introFrame >= 36 && introFrame < 39)
				graphics.drawImage(mouseWalk2, introMouseX + cameraX - 125,
						144, 20);
			else if (introFrame >= 39 && introFrame < 42)
				graphics.drawImage(mouseWalk3, introMouseX + cameraX - 125,
						148, 20);
			if (introFrame >= 42 && introFrame < 45)
				graphics.drawImage(mouseJump1, introMouseX + cameraX - 135,
						145, 20);
			else if (introFrame >= 45 && introFrame < 48)
				graphics.drawImage(mouseJump2, introMouseX + cameraX - 145,
						147, 20);
			else if (introFrame >= 48 && introFrame < 51)
				graphics.drawImage(mouseJump3, introMouseX + cameraX - 155,
						144, 20);
			else if (introFrame >= 51 && introFrame < 54) {
				playSound(1);
				graphics.drawImage(mouseJump4, introMouseX + cameraX - 165,
						142, 20);
			} else if (introFrame >= 54 && introFrame < 57)
				graphics.drawImage(mouseJump1, introMouseX + cameraX - 175,
						145, 20);
			else if (introFrame >= 57 && introFrame < 60)
				graphics.drawImage(mouseJump2, introMouseX + cameraX - 185,
						147, 20);
			else if (introFrame >= 60 && introFrame < 63)
				graphics.drawImage(mouseJump3, introMouseX + cameraX - 195,
						144, 20);
			else if (introFrame >= 63 && introFrame < 66) {
				playSound(1);
				graphics.drawImage(mouseJump4, introMouseX + cameraX - 205,
						142, 20);
			} else if (introFrame >= 66 && introFrame < 69)
				graphics.drawImage(mouseJump1, introMouseX + cameraX - 215, 145, 20);
			else if (introFrame >= 69 && introFrame < 72)
				graphics.drawImage(mouseJump2, introMouseX + cameraX - 225,
						147, 20);
			else if (introFrame >= 72 && introFrame < 75)
				graphics.drawImage(mouseJump3, introMouseX + cameraX - 235,
						144, 20);
			else if (introFrame >= 75 && introFrame < 78) {
				playSound(1);
				graphics.drawImage(mouseJump4,
						introMouseX + cameraX - 245, 142, 20);
			}
			if (introFrame >= 36)
				graphics.drawImage(ballImage, ballX + cameraX, ballY, 20);
		}
		// flightTick 1..144 covers the bonus flight and the rise after it. During the flight,
		// effectX and effectY change in step with the camera and the ball, so the sprite stays on
		// the ball.
		if (flightTick > 0 && flightTick < 145)
			graphics.drawImage(bonusImage, effectX + cameraX, effectY, 20);
		// Only one of splash, mouse carry or resting ball is drawn. The carry shows the mouse
		// emerging at the entry hole for frames 0..11 and nothing during 12..41. After that it
		// comes out at the exit hole and hops toward the cup, and the ball reappears from frame
		// 52.
		if (splashing) {
			if (splashFrame < 3)
				graphics
						.drawImage(spray1, ballX + cameraX - 2, 151, 20);
			else if (splashFrame >= 3 && splashFrame < 6)
				graphics
						.drawImage(spray2, ballX + cameraX - 6, 157, 20);
		} else if (mouseActive) {
			if (mouseFrame < 3)
				graphics.drawImage(mouseWalk4, objectX[mouseIndex]
						+ cameraX + 9, 144, 20);
			else if (mouseFrame >= 3 && mouseFrame < 6)
				graphics.drawImage(mouseWalk3, objectX[mouseIndex]
						+ cameraX + 9, 148, 20);
			else if (mouseFrame >= 6 && mouseFrame < 9)
				graphics.drawImage(mouseWalk2, objectX[mouseIndex]
						+ cameraX + 9, 144, 20);
			else if (mouseFrame >= 9 && mouseFrame < 12)
				graphics.drawImage(mouseWalk1, objectX[mouseIndex]
						+ cameraX + 9, 155, 20);
			else if (mouseFrame >= 42 && mouseFrame < 46)
				graphics.drawImage(mouseWalk1, objectX[exitIndex]
						+ cameraX + 9, 155, 20);
			else if (mouseFrame >= 46 && mouseFrame < 49)
				graphics.drawImage(mouseWalk2, objectX[exitIndex]
						+ cameraX + 9, 144, 20);
			else if (mouseFrame >= 49 && mouseFrame < 52)
				graphics.drawImage(mouseWalk3, objectX[exitIndex]
						+ cameraX + 9, 148, 20);
			else if (mouseFrame >= 52 && mouseFrame < 55)
				graphics.drawImage(mouseJump1, objectX[exitIndex]
						+ cameraX + 9 - 10, 145, 20);
			else if (mouseFrame >= 55 && mouseFrame < 58)
				graphics.drawImage(mouseJump2, objectX[exitIndex]
						+ cameraX + 9 - 20, 147, 20);
			else if (mouseFrame >= 58 && mouseFrame < 61)
				graphics.drawImage(mouseJump3, objectX[exitIndex]
						+ cameraX + 9 - 30, 144, 20);
			else if (mouseFrame >= 61 && mouseFrame < 64) {
				playSound(1);
				graphics.drawImage(mouseJump4, objectX[exitIndex]
						+ cameraX + 9 - 40, 142, 20);
			} else if (mouseFrame >= 64 && mouseFrame < 67)
				graphics.drawImage(mouseJump1, objectX[exitIndex]
						+ cameraX + 9 - 50, 145, 20);
			else if (mouseFrame >= 67 && mouseFrame < 70)
				graphics.drawImage(mouseJump2, objectX[exitIndex]
						+ cameraX + 9 - 60, 147, 20);
			else if (mouseFrame >= 70 && mouseFrame < 73)
				graphics.drawImage(mouseJump3, objectX[exitIndex]
						+ cameraX + 9 - 70, 144, 20);
			else if (mouseFrame >= 73 && mouseFrame < 76) {
				playSound(1);
				graphics.drawImage(mouseJump4, objectX[exitIndex]
						+ cameraX + 9 - 80, 142, 20);
			} else if (mouseFrame >= 76 && mouseFrame < 79)
				graphics.drawImage(mouseJump1, objectX[exitIndex]
						+ cameraX + 9 - 90, 145, 20);
			else if (mouseFrame >= 79 && mouseFrame < 82)
				graphics.drawImage(mouseJump2, objectX[exitIndex]
						+ cameraX + 9 - 100, 147, 20);
			else if (mouseFrame >= 82 && mouseFrame < 85)
				graphics.drawImage(mouseJump3, objectX[exitIndex]
						+ cameraX + 9 - 110, 144, 20);
			else if (mouseFrame >= 85 && mouseFrame < 88) {
				playSound(1);
				graphics.drawImage(mouseJump4, objectX[exitIndex]
						+ cameraX + 9 - 120, 142, 20);
			}
			if (mouseFrame >= 52)
				graphics.drawImage(ballImage, ballX + cameraX, ballY, 20);
		} else if (!bonusFlight && aiming) {
			graphics.drawImage(ballImage, ballX + cameraX, ballY, 20);
		}
		graphics.drawImage(holeImage, holeX + cameraX, 135, 20);
		TextPainter.drawText(graphics, "DIST TO HOLE:", 60, 199, 20,
				TextPainter.fontLabel);
		TextPainter.drawText(graphics, (new StringBuffer()).append(yards)
				.append(" YDS").toString(), 120, 199, 20,
				TextPainter.fontValue);
		graphics.drawImage(game.menu.holeImage, 2, 2, 20);
		// The hole number is holeIndex + 1, drawn one digit image at a time: index 8 shows 9, and
		// index 12 shows 1 at x 42 and 3 at x 49.
		if (game.menu.holeIndex < 9)
			graphics.drawImage(game.menu.digitImages[game.menu.holeIndex + 1],
					42, 2, 20);
		else {
			String s = String.valueOf(game.menu.holeIndex + 1);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 42, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1))], 49, 2, 20);
		}
		graphics.drawImage(game.menu.parImage, 10, 18, 20);
		graphics.drawImage(game.menu.digitImages[par], 42, 18, 20);
		graphics.drawImage(yardsPanel, 100, 2, 20);
		// Every 10 camera units count as one yard, so 218 yards at cameraX 500 shows 168. Past the
		// cup the value goes negative and only its size is drawn. Values of 1000 or more either
		// way draw no digits.
		int i = yards - cameraX / 10;
		if (i >= 0 && i < 10)
			graphics.drawImage(game.menu.digitImages[i], 150, 2, 20);
		else if (i >= 10 && i < 100) {
			String s = String.valueOf(i);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 150, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1))], 157, 2, 20);
		} else if (i >= 100 && i < 1000) {
			String s = String.valueOf(i);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 150, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1, 2))], 157, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(2))], 164, 2, 20);
		} else if (i > -10 && i < 0)
			graphics.drawImage(game.menu.digitImages[-i], 150, 2, 20);
		else if (i > -100 && i <= -10) {
			String s = String.valueOf(-i);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 150, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1))], 157, 2, 20);
		} else if (i > -1000 && i <= -100) {
			String s = String.valueOf(-i);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 150, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1, 2))], 157, 2, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(2))], 164, 2, 20);

		}
		graphics.drawImage(strokesPanel, 84, 18, 20);
		// Strokes are drawn digit by digit at x 150, 157 and 164, so 12 draws a 1 and then a 2.
		if (strokes < 10)
			graphics.drawImage(game.menu.digitImages[strokes], 150, 18, 20);
		else if (strokes >= 10 && strokes < 100) {
			String s = String.valueOf(strokes);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 150, 18, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1))], 157, 18, 20);
		} else {
			String s = String.valueOf(strokes);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(0, 1))], 150, 18, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(1, 2))], 157, 18, 20);
			graphics.drawImage(game.menu.digitImages[Integer.parseInt(s
					.substring(2))], 164, 18, 20);
		}
		// An over-par ending has no success frames: the score card slides from -176 at 6 per
		// endFrame from the first tick and reaches -2 at 29, one tick before updateGame hands off.
		if (overPar)
			graphics.drawImage(game.menu.scoreCardImage, -176 + 6 * endFrame, 0, 20);
	}

	/**
	 * Among the game actions only LEFT and fire act. LEFT pans by adding 5 to cameraX, and the
	 * next flight step rebuilds cameraX from shotScrollX.
	 */
	public final void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
		case UP:
		case KEY_NUM2:
			break;

		case LEFT:
		case KEY_NUM4:
			cameraX += 5;
			break;

		case RIGHT:
		case KEY_NUM6:
			break;

		case DOWN:
		case KEY_NUM8:
			break;

		case FIRE:
		case KEY_NUM5:
			// Fire is a two-press sequence while aiming. The first press freezes the angle
			// (angleDir 2) and starts the power bar (powerDir 0). The second freezes power, marks
			// the shot taken and counts the stroke. Presses before aiming or after the shot do
			// nothing.
			if (!shotTaken && aiming)
				if (angleDir != 2) {
					angleDir = 2;
					powerDir = 0;
				} else if (powerDir != 2) {
					powerDir = 2;
					shotTaken = true;
					strokes++;
				}
			break;

		default:
			// Key code -6 switches to the menu with resumeGame set and the first item relabelled,
			// and this canvas's state is left as it is. -7 toggles pause and repaints at once.
			// While paused, updateGame keeps repainting but advances nothing.
			if (keyCode == -6) {
				resumeGame = true;
				game.menu.menuIndex = 0;
				game.menu.mainMenuItems[0] = "Continue Game";
				game.menu.state = 3;
				game.controller.activeScreen = 0;
				game.display.setCurrent(game.menu);
			} else if (keyCode == -7) {
				paused = !paused;
				repaint();
			}
			break;
		}
	}

	/**
	 * Each branch of the else-if chain excludes the ones after it, so their order sets priority.
	 * For example, splashing and mouseActive are tested before the flight branch, so once either
	 * is set no flight step runs until it clears.
	 */
	public final void updateGame() {
		if (!paused)
			if (overPar) {
				endFrame++;
				// At endFrame 30 the strokes are recorded by mode. Mode 0 stores the lower of
				// strokes and the holeNotes value and sets totalScore. Modes 1 and 2 also write
				// holeScores and add to totalScore. holeNotes entries must parse as integers, or
				// parseInt throws. Any other mode repaints and returns without leaving the canvas.
				if (endFrame == 30) {
					switch (game.menu.modeIndex) {
					case 0:
						if (strokes < Integer
								.parseInt(game.menu.holeNotes[game.menu.holeIndex]))
							game.menu.holeNotes[game.menu.holeIndex] = String.valueOf(strokes);
						totalScore = strokes;
						break;

					case 1:
						game.menu.holeScores[game.menu.holeIndex] = String.valueOf(strokes);
						if (strokes < Integer
								.parseInt(game.menu.holeNotes[game.menu.holeIndex]))
							game.menu.holeNotes[game.menu.holeIndex] = String.valueOf(strokes);
						totalScore += strokes;
						break;

					case 2:
						game.menu.holeScores[game.menu.holeIndex] = String.valueOf(strokes);
						if (strokes < Integer
								.parseInt(game.menu.holeNotes[game.menu.holeIndex]))
							game.menu.holeNotes[game.menu.holeIndex] = String.valueOf(strokes);
						totalScore += strokes;
						break;

					default:
						repaint();
						return;
					}
					// Hands control back to the menu in state 23 with "Start Game" as its first
					// item.
					game.menu.menuIndex = 0;
					game.menu.mainMenuItems[0] = "Start Game";
					game.menu.state = 23;
					game.controller.activeScreen = 0;
					game.display.setCurrent(game.menu);
				}
			} else if (holeSuccess) {
				endFrame++;
				// Waits 60 ticks rather than 30, covering the success frames and the card slide
				// that paint draws from endFrame 30; recording matches the over-par path.
				if (endFrame == 60) {
					switch (game.menu.modeIndex) {
					case 0:
						if (strokes < Integer
								.parseInt(game.menu.holeNotes[game.menu.holeIndex]))
							game.menu.holeNotes[game.menu.holeIndex] = String.valueOf(strokes);
						totalScore = strokes;
						break;

					case 1:
						game.menu.holeScores[game.menu.holeIndex] = String.valueOf(strokes);
						if (strokes < Integer
								.parseInt(game.menu.holeNotes[game.menu.holeIndex]))
							game.menu.holeNotes[game.menu.holeIndex] = String.valueOf(strokes);
						totalScore += strokes;
						break;

					case 2:
						game.menu.holeScores[game.menu.holeIndex] = String.valueOf(strokes);
						if (strokes < Integer
								.parseInt(game.menu.holeNotes[game.menu.holeIndex]))
							game.menu.holeNotes[game.menu.holeIndex] = String.valueOf(strokes);
						totalScore += strokes;
						break;

					default:
						repaint();
						return;
					}
					game.menu.menuIndex = 0;
					game.menu.mainMenuItems[0] = "Start Game";
					game.menu.state = 23;
					game.controller.activeScreen = 0;
					game.display.setCurrent(game.menu);
				}
			} else if (!aiming) {
				introFrame++;
				// Frame 78 is the end of the last hop pose in paint; aiming starts here and the
				// angle begins to sweep.
				if (introFrame == 78)
					aiming = true;
			} else if (!shotTaken) {
				// The angle sweeps 0 to 90 and back in steps of 5: it turns after passing 85, at
				// 90, and after dropping below 5, at 0.
				if (angleDir == 0) {
					angle += 5;
					if (angle > 85)
						angleDir = 1;
				} else if (angleDir == 1) {
					angle -= 5;
					if (angle < 5)
						angleDir = 0;
				}
				// Power runs 0 to 50 and back in steps of 2, turning at 50 and at 0, so one full
				// cycle takes 50 ticks.
				if (powerDir == 0) {
					power += 2;
					if (power > 48)
						powerDir = 1;
				} else if (powerDir == 1) {
					power -= 2;
					if (power < 2)
						powerDir = 0;
				}
			} else if (splashing) {
				splashFrame++;
				if (splashFrame == 6) {
					splashing = false;
					splashFrame = 0;
					ballY = 159;
					// Moves the ball back toward the tee, past the water. Example: ballX -950
					// gives -950/204 = -4, so ballX = 204*(-5) + 130 = -890. That is 130 past the
					// segment origin -1020, beyond the water window 50..110. cameraX then equals
					// 87 - ballX, here 977, which puts the ball at screen x 87. strokes is left
					// unchanged.
					ballX = 204 * (ballX / 204 - 1) + 130;
					cameraX = 204 * (-ballX / 204 + 1) - 130 + 87;
					shotTaken = false;
					ballStruck = false;
					mouseActive = false;
					angleDir = 0;
					powerDir = 2;
					golferFrame = 0;
					golferY = 110;
					shotScrollX = cameraX;
					shotStartX = ballX;
					shotStartY = 159;
					travelX = 0;
					travelY = 0;
					bounceTick = 0;
					power = 0;
					bonusFlight = false;
					aiming = false;
					introFrame = 0;
					introMouseX = ballX + 120;
					rollDir = 0;
					flightTick = 0;
					angle = 0;
					// A ball left of holeX + 14 is past the cup, so it is played back with shotDir
					// 1 and the golfer stands 8 units to its left. Otherwise shotDir is 0 and the
					// golfer stands 4 units to its left.
					if (ballX < holeX + 14) {
						shotDir = 1;
						facing = 1;
						golferX = ballX - 8;
					} else {
						shotDir = 0;
						facing = 0;
						golferX = ballX - 4;
					}
				}
			} else if (mouseActive) {
				mouseFrame++;
				// Frames 12..41 carry the ball 10 units per tick toward the cup, 300 in all,
				// moving ballX and cameraX together. At frame 88 power is 0, so the next flight
				// tick lands the ball and sets up the next stroke.
				if (mouseFrame >= 12 && mouseFrame < 42) {
					travelX += 4000;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				}
				if (mouseFrame == 88) {
					power = 0;
					ballY = 159;
					mouseActive = false;
					mouseFrame = 0;
				}
			} else if (rollDir == 1) {
				// Rolling moves 2 units per tick until the ball is strictly inside (holeX,
				// holeX+15); starting from holeX+44 that takes 15 ticks.
				ballX -= 2;
				if (ballX > holeX && ballX < holeX + 15)
					if (strokes <= par)
						holeSuccess = true;
					else
						overPar = true;
			} else if (rollDir == 2) {
				ballX += 2;
				if (ballX > holeX && ballX < holeX + 15)
					if (strokes <= par)
						holeSuccess = true;
					else
						overPar = true;
			} else if (bonusFlight) {
				// A scripted flight takes the place of setShotPhysics. The ball moves 4 units
				// toward the cup on each moving tick, and its height changes 6 at a time. Over
				// ticks 1..17 it descends 102. After that, even-tick bursts of 30 alternate up and
				// down, with level stretches between them. Ticks 1..129 move the ball on 109
				// ticks, 436 units in all.
				flightTick++;
				if (flightTick < 18) {
					travelY -= 2400;
					travelX += 1600;
					effectX -= 4;
					effectY += 6;
					ballY = shotStartY - travelY / 400;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				} else if (flightTick >= 18 && flightTick < 30) {
					travelX += 1600;
					effectX -= 4;
					ballY = shotStartY - travelY / 400;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				} else if (flightTick >= 30 && flightTick < 40) {
					if (flightTick % 2 == 0) {
						travelY += 2400;
						travelX += 1600;
						effectX -= 4;
						effectY -= 6;
						ballY = shotStartY - travelY / 400;
						ballX = shotStartX - travelX / 400;
						cameraX = shotScrollX + travelX / 400;
					}
				} else if (flightTick >= 40 && flightTick < 55) {
					travelX += 1600;
					effectX -= 4;
					ballY = shotStartY - travelY / 400;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				} else if (flightTick >= 55 && flightTick < 65) {
					if (flightTick % 2 == 0) {
						travelY -= 2400;
						travelX += 1600;
						effectX -= 4;
						effectY += 6;
						ballY = shotStartY - travelY / 400;
						ballX = shotStartX - travelX / 400;
						cameraX = shotScrollX + travelX / 400;
					}
				} else if (flightTick >= 65 && flightTick < 80) {
					travelX += 1600;
					effectX -= 4;
					ballY = shotStartY - travelY / 400;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				} else if (flightTick >= 80 && flightTick < 90) {
					if (flightTick % 2 == 0) {
						travelY += 2400;
						travelX += 1600;
						effectX -= 4;
						effectY -= 6;
						ballY = shotStartY - travelY / 400;
						ballX = shotStartX - travelX / 400;
						cameraX = shotScrollX + travelX / 400;
					}
				} else if (flightTick >= 90 && flightTick < 105) {
					travelX += 1600;
					effectX -= 4;
					ballY = shotStartY - travelY / 400;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				} else if (flightTick >= 105 && flightTick < 115) {
					if (flightTick % 2 == 0) {
						travelY -= 2400;
						travelX += 1600;
						effectX -= 4;
						effectY += 6;
						ballY = shotStartY - travelY / 400;
						ballX = shotStartX - travelX / 400;
						cameraX = shotScrollX + travelX / 400;
					}
				} else if (flightTick >= 115 && flightTick < 130) {
					travelX += 1600;
					effectX -= 4;
					ballY = shotStartY - travelY / 400;
					ballX = shotStartX - travelX / 400;
					cameraX = shotScrollX + travelX / 400;
				} else if (flightTick == 130) {
					// Normal flight resumes as a direction-0 shot at angle 70 and power 20.
					// bounceTick takes the landTick left over from the earlier arc before
					// setShotPhysics sets peak 17 and land 18. With a copied value of 17 or more,
					// the ball starts in the falling phase.
					bonusFlight = false;
					shotDir = 0;
					bounceTick = landTick;
					angle = 70;
					power = 20;
					setShotPhysics();
				}
			} else {
				// After a bonus flight, flightTick counts from 130 to 145 here while the bonus
				// sprite rises 6 per tick, then goes back to 0.
				if (flightTick >= 130 && flightTick < 145) {
					flightTick++;
					effectX -= 4;
					effectY -= 6;
				} else if (flightTick == 145)
					flightTick = 0;
				if (golferFrame < 16)
					golferFrame++;
				// Frame 14 strikes the ball. Power below 20 is raised to 20, so even a quick
				// second fire press launches the ball. Frame 15 passes with no ball motion, and
				// flight runs from frame 16.
				if (golferFrame == 14) {
					playSound(0);
					ballStruck = true;
					bounceTick = 0;
					if (power < 20)
						power = 20;
					setShotPhysics();
				} else if (golferFrame >= 16) {
					bounceTick++;
					if (power > 5) {
						// An arc climbs by speedY per tick until peakTick, holds its height for
						// one tick, then falls by speedY until ballY is clamped at 159. Example:
						// power 20 at 45 degrees climbs 2000 per tick for 16 ticks, 32000/400 = 80
						// units, so the peak is at y 79.
						if (bounceTick < peakTick) {
							travelY += speedY;
							// Sideways motion happens only while ballX is 85 or less. A ball
							// pushed behind the tee only drops, and the reset below returns it to
							// 85.
							if (ballX <= 85) {
								travelX += speedX;
								ballX = shotStartX - travelX / 400;
								cameraX = shotScrollX + travelX / 400;
								// Pins the minimap marker at x 50 once it would pass left of it.
								// With m = ballX/(holeX/160), setting scrollX = 110 - m makes 160
								// - m - scrollX equal 50. Example: holeX -4365 gives a divisor of
								// -27, and ballX -3000 gives m = 111, so scrollX becomes -1.
								if (160 - ballX / (holeX / 160) < 50)
									scrollX = 110 - ballX / (holeX / 160);
							}
							ballY = shotStartY - travelY / 400;
							if (ballY >= 159)
								ballY = 159;
						} else if (bounceTick >= peakTick
								&& bounceTick < landTick) {
							if (ballX <= 85) {
								travelX += speedX;
								ballX = shotStartX - travelX / 400;
								cameraX = shotScrollX + travelX / 400;
								if (160 - ballX / (holeX / 160) < 50)
									scrollX = 110 - ballX / (holeX / 160);
							}
						} else if (bounceTick >= landTick && ballY < 159) {
							travelY -= speedY;
							if (ballX <= 85) {
								travelX += speedX;
								ballX = shotStartX - travelX / 400;
								cameraX = shotScrollX + travelX / 400;
								if (160 - ballX / (holeX / 160) < 50)
									scrollX = 110 - ballX / (holeX / 160);
							}
							ballY = shotStartY - travelY / 400;
							if (ballY >= 159)
								ballY = 159;
						}
					} else {
						// At power 5 or less the ball slides along the ground and lands on every
						// tick. Power 5 drops to 0 after one tick, and the tick after that sets up
						// the next stroke.
						if (ballX <= 85) {
							travelX += speedX;
							ballX = shotStartX - travelX / 400;
							cameraX = shotScrollX + travelX / 400;
							if (160 - ballX / (holeX / 160) < 50)
								scrollX = 110 - ballX / (holeX / 160);
						}
						ballY = 159;
					}
					checkHazardHits();
					// A ball above y -10 switches to the bonus flight, with the sprite placed 25
					// units left of the ball and 95 units above it.
					if (ballY < -10) {
						bonusFlight = true;
						flightTick = 1;
						effectX = ballX - 25;
						effectY = ballY - 95;
					}
					// On ground contact, after checkLanding, power 0 ends the stroke; any other
					// power bounces and loses 5. A strike at power 20 bounces at 15, 10 and 5 and
					// then stops, or stops sooner on sand.
					if (ballY == 159) {
						checkLanding();
						if (power == 0) {
							shotTaken = false;
							ballStruck = false;
							mouseActive = false;
							angleDir = 0;
							powerDir = 2;
							golferFrame = 0;
							golferY = 110;
							// The next shot starts from the current ball and camera positions with
							// travel reset, so ballX + cameraX carries over unchanged.
							shotScrollX = cameraX;
							shotStartX = ballX;
							shotStartY = 159;
							travelX = 0;
							travelY = 0;
							bounceTick = 0;
							power = 0;
							angle = 0;
							mouseFrame = 0;
							// A ball that ended behind the tee goes back to 85 with the camera
							// unscrolled.
							if (ballX > 85) {
								shotStartX = 85;
								ballX = 85;
								shotScrollX = 0;
								cameraX = 0;
								travelX = 0;
							}
							if (ballX < holeX + 14) {
								shotDir = 1;
								facing = 1;
								golferX = ballX - 8;
							} else {
								shotDir = 0;
								facing = 0;
								golferX = ballX - 4;
							}
							bonusFlight = false;
							aiming = false;
							introFrame = 0;
							introMouseX = ballX + 120;
							rollDir = 0;
							flightTick = 0;
						} else {
							power -= 5;
							if (power < 0)
								power = 0;
							bounceTick = 0;
							setShotPhysics();
						}
					}
				}
			}
		repaint();
	}

	Random random = new Random();
	/**
	 * Holds the per-hole score in mode 0 and a running total in modes 1 and 2; it is set only at
	 * the end of a hole and loadHole does not reset it.
	 */
	int totalScore;
	int introMouseX;
	int introFrame;
	/**
	 * Bonus-flight counter: 1..130 during the scripted flight, 130..145 while the sprite rises
	 * away, 0 otherwise.
	 */
	int flightTick;
	int effectX;
	int effectY;
	/**
	 * Minimap shift: 0 until the marker is pinned at x 50, negative after that, and reset only by
	 * loadHole.
	 */
	int scrollX;
	/**
	 * 0 means no roll, 1 rolls toward the cup (ballX falls), and 2 rolls back from past the cup
	 * (ballX rises).
	 */
	int rollDir;
	int mouseFrame;
	int mouseIndex;
	int exitIndex;
	int endFrame;
	int strokes;
	int par;
	int yards;
	int leftScene;
	int rightScene;
	int splashFrame;
	int holeX;
	/**
	 * Ball and camera at the start of the current flight: ballX = shotStartX - travelX/400 and
	 * cameraX = shotScrollX + travelX/400.
	 */
	int shotScrollX;
	int shotStartX;
	int shotStartY;
	/**
	 * Distance and height gained since the shot began, in 1/400 units; ballY = shotStartY -
	 * travelY/400.
	 */
	int travelX;
	int travelY;
	int bounceTick;
	/**
	 * 0 sends the shot toward the cup with a positive speedX; 1 sends it back toward the tee.
	 */
	int shotDir;
	int golferX;
	int golferY;
	int ballX;
	int ballY;
	int cameraX;
	/**
	 * Comes from the meter in the range 0..50; the strike raises it to at least 20, and each
	 * bounce takes off 5.
	 */
	int power;
	int angle;
	/**
	 * 0 rising, 1 falling, 2 frozen; powerDir uses the same codes.
	 */
	int angleDir;
	int powerDir;
	int golferFrame;
	int facing;
	/**
	 * Per-tick additions to travelX and travelY, in 1/400 units, set by setShotPhysics.
	 */
	int speedX;
	int speedY;
	int peakTick;
	int landTick;
	boolean resumeGame;
	boolean paused;
	/**
	 * shotTaken is true from the second fire press until the ball comes to rest or splashes;
	 * ballStruck is true from swing frame 14 for the same span.
	 */
	boolean shotTaken;
	boolean ballStruck;
	boolean splashing;
	boolean holeSuccess;
	boolean mouseActive;
	boolean bonusFlight;
	/**
	 * False during the intro hop and until introFrame reaches 78.
	 */
	boolean aiming;
	boolean overPar;
	Golf60 game;
	int terrainTypes[];
	int objectTypes[];
	int objectX[];
	Player hitSound;
	Player mouseSound;
	Player splashSound;
	Image angleMeterRight;
	Image holeImage;
	Image golferLeft1;
	Image golferLeft2;
	Image golferLeft3;
	Image golferLeft4;
	Image golferLeft5;
	Image golferLeft6;
	Image golferRight1;
	Image golferRight2;
	Image golferRight3;
	Image golferRight4;
	Image golferRight5;
	Image golferRight6;
	Image mouseWalk1;
	Image mouseWalk2;
	Image mouseWalk3;
	Image mouseWalk4;
	Image holeBack;
	Image holeFront;
	Image mouseJump1;
	Image mouseJump2;
	Image mouseJump3;
	Image mouseJump4;
	Image bonusImage;
	Image smallCar;
	Image smallTree;
	Image car;
	Image tree;
	Image goFrame1;
	Image goFrame2;
	Image goFrame3;
	Image goFrame4;
	Image strokesPanel;
	Image yardsPanel;
	Image smallBackground;
	Image smallFlag;
	Image smallSpot;
	Image spray1;
	Image spray2;
	Image powerBackground;
	Image angleMeterLeft;
	Image powerText;
	Image ballImage;
	Image grass1;
	Image grass2;
	Image grass3;
	Image tree1;
	Image tree2;
	Image tree3;
	Image gameBackground;
	Image groundGrass;
	Image groundLake;
	Image groundSand1;
	Image groundSand2;
	Image cloud1;
	Image cloud2;
	Image cloud3;
	Image distantCity;
	Image distantGrass1;
	Image distantGrass2;
	Image distantHouse;
	Image distantLake;
	Image distantSand1;
	Image distantSand2;
	Image distantSand3;
	Image distantSand4;
	Image distantTree;
}
