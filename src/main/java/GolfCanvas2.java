/*
 * Runs the golf game's menus and information screens on a full-screen canvas: the loading bar,
 * intro, main and pause menus, instructions, top scores, hole preview, score card, submit prompt
 * and country picker. One integer, state, picks what paint draws and how keyPressed and onFireKey
 * react. The key handlers only change fields, and the next paint shows the result. A few states
 * are transient: when paint meets them it toggles sound, exits, or rewrites state to another
 * screen. The class reads the midlet's score store and the game canvas's score and resume flag,
 * and hands control to the game canvas, name entry and submit screens through the midlet's
 * display.
 */
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Every field has package access and is read or written in place by paint and the key handlers.
 * The constructor must run after the midlet's score store holds its notes data, because it
 * consumes that string.
 */
public final class GolfCanvas2 extends FullCanvas {
    // ----------------------
    // Application / framework
    // ----------------------
    Golf60 midlet;

    /**
     * Values used here: 0 loading, 1 intro, 2 main menu, 3 pause menu, 10 to 16 main-menu targets,
     * 21 mode choice, 22 hole preview, 23 score card, 29 submit prompt, 30 to 33 pause-menu
     * targets, 60 country picker. Any other value makes paint draw nothing.
     */
    int state;                 // Current UI state / screen
    int soundOff;              // 0 = ON, 1 = OFF
    /**
     * Shared by the main and pause menus. State 32 resets it to 0 before the main menu is shown
     * again.
     */
    int menuIndex;             // Selected menu item
    /**
     * Grows by 5 on each loading-screen paint and is compared to exactly 100, so it must start at
     * 0 or another multiple of 5.
     */
    int loadProgress;          // Loading screen progress (0..100 typically)

    // ----------------------
    // Game session state
    // ----------------------
    int holeIndex;              // Current hole number (0-based)
    /**
     * Ranges 0..25 and indexes both alphabet and the rows of countries, which have one row per
     * letter.
     */
    int letterIndex;            // Selected initial letter, 0 = a
    /**
     * Indexes countries[letterIndex]. It is reset to 0 whenever the letter changes, because the
     * new row may be shorter.
     */
    int countryIndex;           // Selected country index

    // ----------------------
    // UI paging / mode selection
    // ----------------------
    int pageIndex;              // Paging index for scrollable lists
    /**
     * Also picks the score-card layout and decides which hole counts as the last one in onFireKey.
     */
    int modeIndex;              // 0 = practice, 1 = 9 hole, 2 = 18 hole
    /**
     * Changes only on the score card in 18-hole mode: DOWN moves it to 1 and UP moves it back to
     * 0.
     */
    int halfIndex;              // Shows 1st or 2nd half on score card

    // ----------------------
    // Game data
    // ----------------------
    int[] holePars = {3, 5, 4, 4, 4, 3, 4, 4, 4, 4, 5, 4, 4, 3, 4, 5, 3, 5};

    // ----------------------
    // Graphics (loaded from resources)
    // ----------------------
    Image scoreCardImage;       // Scorecard background
    Image distanceImage;        // Distance label
    Image parImage;             // Par label
    Image holeImage;            // Hole label

    Image logoImage;            // Company logo
    Image introImage;           // Intro screen image
    Image pressImage;           // "Press key" hint
    Image backgroundImage;      // Generic UI background
    Image arrowImage;           // Navigation arrow

    // Hole maps (for game screen)
    Image hole1Map, hole2Map, hole3Map, hole4Map, hole5Map, hole6Map, hole7Map, hole8Map, hole9Map, hole10Map, hole11Map, hole12Map, hole13Map, hole14Map, hole15Map, hole16Map, hole17Map, hole18Map;

    // ----------------------
    // Audio
    // ----------------------
    Player music;               // Background MIDI music

    // ----------------------
    // Assets
    // ----------------------
    Image[] digitImages = new Image[10];
    String[] holeNotes = new String[18];     // Per-hole entries parsed from stored data
    /**
     * Read by the score card only for holes up to holeIndex. Later rows show "-" instead.
     */
    String[] holeScores = new String[18];    // Per-hole values shown on the score card

    // ----------------------
    // UI text colections
    // ----------------------
    String[] mainMenuItems = {"Start Game", "Instructions", "Sound ON", "Top Score", "Global Scorecard", "About Pebble Studio", "Exit"};

    /**
     * The position of each item becomes state 30 + index when chosen, so reordering the items
     * changes what they do.
     */
    String[] pauseMenuItems = {"Continue Game", "New Game", "Main menu", "Exit"};

    /**
     * The index is modeIndex. 0 picks a random hole, while 1 and 2 start at hole 0 and end after
     * hole index 8 or 17.
     */
    String[] modeItems = {"practise", "9 hole", "18 hole"};

    /**
     * Drawn unpaged, centred at x 88 from y 90 with 12-pixel line spacing.
     */
    String[] globalScoreText = {"Retrieval of Global", "Scorecard will depend", "on carrier networks", "and handset compatibility"};

    /**
     * Nine lines drawn unpaged from y 80 at 12-pixel spacing, so the last line lands at y 176.
     */
    String[] aboutText = {"Did you know that Fugu", "is a fatal delicacy?", "Now experience the same", "heart pounding but yet", "deliciously prepared", "menu of games @", "www.pebblestudio.example.", "What r u waiting for?", "Get Hooked!"};
    /**
     * Has 26 entries, so its index matches letterIndex. The country picker shows a sliding window
     * of 15 of them.
     */
    String[] alphabet = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Seven lines shown by state 29, above the Yes and No soft-key labels.
     */
    String[] submitText = {"Submit your score to", "compete with gamers", "all round the globe.", "(This feature will", "depend on carrier ", "networks and handset", "compatibility.)"};
    String[] gopherIntroText = {"Play a round at the Gopher", "Golf Club, where your", "trusted personal gopher", "will assist you with the", "right clubs and insights", "that can be gained only", "from years of actually", "living beneath the golf", "course. With the help of", "this burrowing rodent and", "his extended family, lower", "your golf handicap to a", "level that would make most", "professionals jealous."};
    /**
     * Eight lines drawn unpaged by the instructions screen.
     */
    String[] instructionText = {"Press Joystick/5 to", "select angle and press", "again to select power", "for each shot. Sink", "the golf ball in the", "hole with the minimum", "strokes to move to the", "next hole."};
    // Countries grouped by initial letter a..z
    String[][] countries = {
            {"Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"},
            {"Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"},
            {"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"},
            {"Denmark", "other"},
            {"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"},
            {"Finland", "France", "other"},
            {"Germany", "Ghana", "Greece", "other"},
            {"Hong Kong", "Hungary", "other"},
            {"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"},
            {"Jamaica", "Japan", "Jordan", "other"},
            {"Kazakhstan", "Kenya", "Kuwait", "other"},
            {"Latvia", "Lebanon", "Libya", "Lithuania", "other"},
            {"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"},
            {"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"},
            {"Oman", "other"},
            {"Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"},
            {"Qatar", "other"},
            {"Romania", "Russia", "other"},
            {"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Syria", "other"},
            {"Taiwan", "Tanzania", "Thailand", "Turkey", "other"},
            {"Uganda", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"},
            {"Venezuela", "Vietnam", "other"},
            {"other"},
            {"other"},
            {"Yemen", "other"},
            {"Zambia", "Zimbabwe", "other"}
    };

    /**
     * Opens the intro MIDI player, loads every image, then splits the stored notes into holeNotes.
     */
    public GolfCanvas2(Golf60 midlet) {
        this.midlet = midlet;
        try {
            // If creating or realizing the player fails, the error is only printed. music may then
            // be null or unrealized, which is why later start and stop calls sit in try blocks.
            music = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/intro.mid"), "audio/midi");
            music.realize();
        } catch (IOException ex) {
            System.out.println(ex);
        } catch (MediaException me) {
            me.printStackTrace();
        }
        // Images load before the notes are parsed. A failure stops image loading but not the
        // parsing.
        loadImages();
        int i = 0;
        // Split the stored data on "&&" into per-hole entries
        while (midlet.scoreStore.notesData.indexOf("&&") != -1) {
            holeNotes[i] = midlet.scoreStore.notesData.substring(0, midlet.scoreStore.notesData.indexOf("&&"));
            midlet.scoreStore.notesData = midlet.scoreStore.notesData.substring(midlet.scoreStore.notesData.indexOf("&&") + 2);
            i++;
        }
    }

    /**
     * Loads the images in a fixed order inside one try, so everything listed after a failing path
     * stays null.
     */
    private void loadImages() {
        try {
            logoImage = Image.createImage("/fuguLogo.png");
            introImage = Image.createImage("/intro.png");
            pressImage = Image.createImage("/pess.png");
            backgroundImage = Image.createImage("/menubg.png");
            arrowImage = Image.createImage("/arrow.png");
            hole1Map = Image.createImage("/map/1.png");
            hole2Map = Image.createImage("/map/2.png");
            hole3Map = Image.createImage("/map/3.png");
            hole4Map = Image.createImage("/map/4.png");
            hole5Map = Image.createImage("/map/5.png");
            hole6Map = Image.createImage("/map/6.png");
            hole7Map = Image.createImage("/map/7.png");
            hole8Map = Image.createImage("/map/8.png");
            hole9Map = Image.createImage("/map/9.png");
            hole10Map = Image.createImage("/map/10.png");
            hole11Map = Image.createImage("/map/11.png");
            hole12Map = Image.createImage("/map/12.png");
            hole13Map = Image.createImage("/map/13.png");
            hole14Map = Image.createImage("/map/14.png");
            hole15Map = Image.createImage("/map/15.png");
            hole16Map = Image.createImage("/map/16.png");
            hole17Map = Image.createImage("/map/17.png");
            hole18Map = Image.createImage("/map/18.png");
            distanceImage = Image.createImage("/panel/dist.png");
            parImage = Image.createImage("/panel/par.png");
            holeImage = Image.createImage("/panel/hole.png");
            digitImages[0] = Image.createImage("/panel/0.png");
            digitImages[1] = Image.createImage("/panel/1.png");
            digitImages[2] = Image.createImage("/panel/2.png");
            digitImages[3] = Image.createImage("/panel/3.png");
            digitImages[4] = Image.createImage("/panel/4.png");
            digitImages[5] = Image.createImage("/panel/5.png");
            digitImages[6] = Image.createImage("/panel/6.png");
            digitImages[7] = Image.createImage("/panel/7.png");
            digitImages[8] = Image.createImage("/panel/8.png");
            digitImages[9] = Image.createImage("/panel/9.png");

            // Loaded last, so any earlier failure leaves the score card without a background.
            scoreCardImage = Image.createImage("/scoreCard.png");

        } catch (Exception e) {
            // Loading stops silently at the first missing image
        }
    }

    /**
     * Draws one page of lines at 12-pixel spacing. The page comes from pageIndex, so the caller
     * controls which page is shown, and an arrow means another page may follow.
     */
    private void drawPagedList(Graphics g, String[] lines, int x, int y, int rowsPerPage) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        int firstRow = pageIndex * rowsPerPage;
        // Takes the smaller of a full page and the lines left, so the last page never reads past
        // the array.
        int rowsToDraw = lines.length - firstRow > rowsPerPage ? rowsPerPage : lines.length - firstRow;
        for (int i = 0; i < rowsToDraw; i++) {
            TextPainter.drawText(g, lines[firstRow], x, y + (i * 12), 20, TextPainter.textFont);
            firstRow++;
        }
        // The arrow appears only when a page is full. Page 0 of the 14-line intro shows it, and
        // the 5-row page 1 does not. A list that exactly fills its last page would still show it.
        if (rowsToDraw == rowsPerPage) {
            g.drawImage(arrowImage, 88, 192, 3);
        }
    }

    /**
     * Draws a vertical menu with one highlighted (selected) item.
     *
     * @param g        Graphics object to draw onto
     * @param items    Array of menu item labels
     * @param selected Index of the currently selected item
     * @param startY   Y position of the first menu item
     */
    private void drawMenu(Graphics g, String[] items, int selected, int startY) {
        // Loop through all menu items
        for (int i = 0; i < items.length; i++) {

            // ---- Highlighted (selected) menu item ----
            if (i == selected) {

                // Fill background
                g.setColor(255, 255, 255);
                // Each item gets a 124 by 15 box at x 26, with rows 18 pixels apart. For startY 72
                // and item 3 the box top is 72 + 54 = 126 and the text sits 4 pixels lower, at
                // 130. This branch and the unselected one draw the same box, and only the font
                // differs.
                g.fillRect(26, startY + i * 18, 124, 15);

                // Outer border
                g.setColor(153, 153, 153);
                g.drawRect(26, startY + i * 18, 124, 15);

                // Inner border
                g.setColor(0, 0, 0);
                g.drawRect(27, startY + i * 18 + 1, 122, 13);

                // Draw highlighted text
                TextPainter.drawTextStyled(
                        g,
                        items[i],
                        88,                // Center X
                        startY + i * 18 + 4,
                        20,                // Anchor
                        0,
                        TextPainter.highlightFont  // Highlighted font
                );
            }

            // ---- Normal (unselected) menu item ----
            else {
                // Fill background
                g.setColor(255, 255, 255);
                // Same geometry as the selected branch, so boxes line up whatever is selected.
                g.fillRect(26, startY + i * 18, 124, 15);

                // Outer border
                g.setColor(153, 153, 153);
                g.drawRect(26, startY + i * 18, 124, 15);

                // Inner border
                g.setColor(0, 0, 0);
                g.drawRect(27, startY + i * 18 + 1, 122, 13);

                // Draw normal menu text
                TextPainter.drawTextStyled(
                        g,
                        items[i],
                        88,
                        startY + i * 18 + 4,
                        20,
                        0,
                        TextPainter.normalFont // Normal font
                );
            }
        }
    }

    /**
     * Draws a list of text lines vertically spaced.
     *
     * @param g          Graphics object to draw onto
     * @param lines      Array of text lines
     * @param x          Center X position of the text
     * @param y          Starting Y position
     * @param lineHeight Vertical spacing between lines
     */
    private void drawTextLines(Graphics g, String[] lines, int x, int y, int lineHeight) {
        // Loop through each line of text
        for (int i = 0; i < lines.length; i++) {
            // Draws no paging and no arrow, so the array must fit on screen at the given spacing.
            TextPainter.drawText(g, lines[i], x, y + i * lineHeight, 20, TextPainter.textFont);
        }
    }

    /**
     * Main rendering method. Called whenever the screen needs to be redrawn.
     */
    public final void paint(Graphics g) {
        // Obtain the Nokia direct graphics for this context
        DirectUtils.getDirectGraphics(g);

        // Some cases only change fields or the display and draw nothing. Their result shows on the
        // next paint.
        switch (state) {

            // The country picker, reached through onFireKey's case 60 path from name entry. It
            // clears a 240 by 320 area before drawing.
            case 60:
            // --------------------------------
            // Country Selection Screen
            // --------------------------------
            {
                // Clear screen with light gray
                g.setColor(233, 233, 233);
                g.fillRect(0, 0, 240, 320);

                // Title text
                TextPainter.drawTextStyled(g, "select your country", 88, 10, 20, 0, TextPainter.normalFont);
                // These two braces are drawn at the left and right ends of the letter strip, at x
                // 10 and x 167.
                TextPainter.drawTextStyled(g, "{", 10, 30, 20, 0, TextPainter.normalFont);
                TextPainter.drawTextStyled(g, "}", 167, 30, 20, 0, TextPainter.normalFont);
                // Draw alphabet letters horizontally
                for (int i = 0; i < 15; i++) {
                    // Up to letter o (index 14) the strip is fixed at a..o and the chosen letter
                    // is highlighted in its own slot, at x = 18 + index * 10.
                    if (letterIndex < 15) {
                        if (i == letterIndex) {
                            TextPainter.drawTextStyled(g, alphabet[i], 18 + (i * 10), 30, 20, 0, TextPainter.highlightFont);
                        } else {
                            TextPainter.drawTextStyled(g, alphabet[i], 18 + (i * 10), 30, 20, 0, TextPainter.normalFont);
                        }
                    } else {
                        if (i == 14) {
                            // From letter p on, the window slides so the selected letter sits in
                            // the last slot. For letterIndex 25 it shows alphabet[11..25], l..z,
                            // with z highlighted at x = 18 + 14 * 10 = 158.
                            TextPainter.drawTextStyled(g, alphabet[i + (letterIndex - 14)], 18 + (i * 10), 30, 20, 0, TextPainter.highlightFont);
                        } else {
                            TextPainter.drawTextStyled(g, alphabet[i + (letterIndex - 14)], 18 + (i * 10), 30, 20, 0, TextPainter.normalFont);
                        }
                    }
                }

                // Draw country list
                for (int i = 0; i < countries[letterIndex].length; i++) {
                    if (i == countryIndex) {
                        TextPainter.drawTextStyled(g, countries[letterIndex][i], 88, 50 + (i * 10), 20, 0, TextPainter.highlightFont);
                    } else {
                        TextPainter.drawTextStyled(g, countries[letterIndex][i], 88, 50 + (i * 10), 20, 0, TextPainter.normalFont);
                    }
                }

                // Instruction icon / hint
                g.drawImage(pressImage, 88, 190, 17);
                break;
            }

            // The loading screen advances itself: each paint moves the bar 5 pixels, so 20 paints
            // fill it.
            case 0:
            // --------------------------------
            // Splash Screen (Loading)
            // --------------------------------
            {
                // White background
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, 178, 208);

                // Progressive loading animation
                loadProgress += 5;
                // Anchor 3 is HCENTER | VCENTER, which centres the logo on (88, 104).
                g.drawImage(logoImage, 88, 104, 3);

                // Load bar background
                g.setColor(255, 0, 0);
                g.fillRect(39, 194, 100, 8);

                // Load bar foreground
                g.setColor(0, 0, 0);
                // The black fill is loadProgress pixels wide over a 100-pixel red bar, so at 100
                // it covers the red completely.
                g.fillRect(39, 194, loadProgress, 8);

                // When loading completes, go to intro screen
                if (loadProgress == 100) {
                    // Moving to the intro and zeroing loadProgress happen together, so coming back
                    // to state 0 would run the bar again from empty.
                    state = 1;
                    loadProgress = 0;
                }
                break;
            }

            // The intro image is drawn with its top-left corner at the origin. FIRE moves on to
            // the main menu.
            case 1:
                // Intro screen
                g.drawImage(introImage, 0, 0, 20);
                return;

            case 2:
                // Main menu
                g.drawImage(backgroundImage, 0, 0, 20);
                // The main and pause menus both start at y 72 and share menuIndex. The pause
                // branch below differs only in its item list.
                drawMenu(g, mainMenuItems, menuIndex, 72);
                return;

            case 3:
                // Pause menu
                g.drawImage(backgroundImage, 0, 0, 20);
                drawMenu(g, pauseMenuItems, menuIndex, 72);
                return;

            // Reached from Start Game (main-menu index 0) and from pause states 30 and 31. When
            // the game canvas has flagged a paused game, this screen hands straight back to it
            // instead of drawing.
            case 10:
            // --------------------------------
            // Gopher Club introduction
            // --------------------------------
            {
                // Return to game if flag set
                if (midlet.gameCanvas.resumeGame) {
                    // Music is stopped only when sound is on, matching the only case in which it
                    // was started.
                    try {
                        if (soundOff == 0) {
                            music.stop();
                        }
                    } catch (Exception e) {
                    }
                    // The controller's active-screen value is set to 1 before the game canvas is
                    // shown, the same sequence used when a hole starts in onFireKey.
                    midlet.controller.activeScreen = 1;
                    // Clearing the flag means a later visit to state 10 shows the intro text
                    // instead of jumping back into play.
                    midlet.gameCanvas.resumeGame = false;
                    midlet.display.setCurrent(midlet.gameCanvas);
                    return;
                }
                // Draw background
                g.drawImage(backgroundImage, 0, 0, 20);
                // Paging relies on pageIndex, which UP and DOWN move between 0 and 1 on this
                // screen and which onFireKey resets when leaving it.
                drawPagedList(g, gopherIntroText, 88, 80, 9);
                return;
            }

            case 11:
                // Instructions screen
                g.drawImage(backgroundImage, 0, 0, 20);
                drawTextLines(g, instructionText, 88, 80, 12);
                return;

            // The sound toggle runs inside paint. It flips soundOff, rewrites the main menu's
            // third label and returns to state 2 with a repaint request, so this pass draws
            // nothing and the next one shows the updated menu.
            case 12:
            // --------------------------------
            // Toggle Sound
            // --------------------------------
            {
                if (soundOff == 0) {
                    soundOff = 1;
                    mainMenuItems[2] = "Sound OFF";
                    state = 2;
                    repaint();
                    // Stop and start failures are ignored, so the label and the flag change even
                    // if the player is missing.
                    try {
                        music.stop();
                    } catch (Exception e) {
                    }
                } else {
                    soundOff = 0;
                    mainMenuItems[2] = "Sound ON";
                    state = 2;
                    repaint();
                    try {
                        music.start();
                    } catch (Exception e) {
                    }
                }
                return;
            }

            case 13:
            // --------------------------------
            // Top Score Screen
            // --------------------------------
            {
                // The top-score table reads five names and five scores from the score store. Both
                // arrays must hold at least five entries.
                g.drawImage(backgroundImage, 0, 0, 20);
                // Each column array has a heading at index 0 followed by ranks 1..5, so row i of
                // the loop below pairs the rank, name and score of the same entry.
                String[] rank = {"Top5", "1", "2", "3", "4", "5"};
                String[] names = {"Name", midlet.scoreStore.topNames[0], midlet.scoreStore.topNames[1], midlet.scoreStore.topNames[2],
                        midlet.scoreStore.topNames[3], midlet.scoreStore.topNames[4]};
                String[] score = {"Score", midlet.scoreStore.topScores[0] + "",
                        midlet.scoreStore.topScores[1] + "", midlet.scoreStore.topScores[2] + "", midlet.scoreStore.topScores[3] + "", midlet.scoreStore.topScores[4] + ""};
                // Rows start at y 80, 20 pixels apart. Each red rule is drawn 15 pixels below its
                // row's text top, so row 0 text is at 80 and its rule at 95.
                for (int i = 0; i < names.length; i++) {
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.setColor(255, 255, 255);
                    g.drawString(rank[i], 35, 80 + (i * 20), 17);
                    g.drawString(names[i], 70, 80 + (i * 20), 17);
                    g.drawString(score[i], 140, 80 + (i * 20), 17);
                    g.setColor(255, 0, 0);
                    g.drawLine(12, 95 + (i * 20), 161, 95 + (i * 20));
                }
                break;
            }

            // The left label "Continue" and right label "Back" match keyPressed's two soft-key
            // branches for state 14, which open the global scorecard or return to the main menu.
            case 14:
                // Global score information
                g.drawImage(backgroundImage, 0, 0, 20);
                drawTextLines(g, globalScoreText, 88, 90, 12);
                TextPainter.drawText(g, "Back", 140, 190, 20, TextPainter.textFont);
                TextPainter.drawText(g, "Continue", 45, 190, 20, TextPainter.textFont);
                return;

            case 15:
                // About screen
                g.drawImage(backgroundImage, 0, 0, 20);
                drawTextLines(g, aboutText, 88, 80, 12);
                return;

            // Exit is reached from main-menu index 6 and through pause state 33. Unlike other
            // music calls, this one checks for null first.
            case 16:
                // Exit application
                try {
                    if (music != null) {
                        music.stop();
                    }
                } catch (Exception e) {
                }
                // destroyApp runs before notifyDestroyed, so the midlet's cleanup happens before
                // the platform is told the app has ended.
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
                return;

            // Mode choice starts its boxes lower than the other menus, at y 100. Its selection is
            // modeIndex.
            case 21:
                // Game mode selection
                g.drawImage(backgroundImage, 0, 0, 20);
                drawMenu(g, modeItems, modeIndex, 100);
                return;

            // The hole preview draws a green field above a 5-pixel black rule, with a white panel
            // below for the hole, par and distance labels.
            case 22:
            // --------------------------------
            // Hole preview screen
            // --------------------------------
            {
                // Draw green field
                g.setColor(154, 212, 50);
                g.fillRect(0, 0, 178, 152);

                // Separator line
                g.setColor(0, 0, 0);
                g.fillRect(0, 152, 178, 5);

                // Bottom panel background
                g.setColor(255, 255, 255);
                g.fillRect(0, 157, 178, 51);

                // UI labels (HOLE / PAR / DISTANCE)
                g.drawImage(holeImage, 60, 160, 20);
                g.drawImage(parImage, 60, 176, 20);
                g.drawImage(distanceImage, 60, 194, 20);
                // Each case draws its hole's map centred on (88, 70) and then digit images at
                // fixed positions. The hole number is at y 160 from x 100, the par at (92, 176),
                // and three distance digits at x 100, 108 and 116 on y 194. For hole index 0 these
                // are 1, then 3, then 2 1 8. The digits are written into each case rather than
                // taken from holePars.
                switch (holeIndex) {
                    case 0:
                        // Hole maps
                        g.drawImage(hole1Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);

                        g.drawImage(digitImages[3], 92, 176, 20);

                        g.drawImage(digitImages[2], 100, 194, 20);
                        g.drawImage(digitImages[1], 108, 194, 20);
                        g.drawImage(digitImages[8], 116, 194, 20);
                        break;
                    case 1:
                        // Hole maps
                        g.drawImage(hole2Map, 88, 70, 3);
                        g.drawImage(digitImages[2], 100, 160, 20);

                        g.drawImage(digitImages[5], 92, 176, 20);

                        g.drawImage(digitImages[4], 100, 194, 20);
                        g.drawImage(digitImages[4], 108, 194, 20);
                        g.drawImage(digitImages[5], 116, 194, 20);
                        break;
                    case 2:

                        g.drawImage(hole3Map, 88, 70, 3);
                        g.drawImage(digitImages[3], 100, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[0], 108, 194, 20);
                        g.drawImage(digitImages[3], 116, 194, 20);
                        break;
                    case 3:

                        g.drawImage(hole4Map, 88, 70, 3);
                        g.drawImage(digitImages[4], 100, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[5], 108, 194, 20);
                        g.drawImage(digitImages[2], 116, 194, 20);
                        break;
                    case 4:

                        g.drawImage(hole5Map, 88, 70, 3);
                        g.drawImage(digitImages[5], 100, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[2], 108, 194, 20);
                        g.drawImage(digitImages[7], 116, 194, 20);
                        break;
                    case 5:
                        g.drawImage(hole6Map, 88, 70, 3);
                        g.drawImage(digitImages[6], 100, 160, 20);

                        g.drawImage(digitImages[3], 92, 176, 20);

                        g.drawImage(digitImages[1], 100, 194, 20);
                        g.drawImage(digitImages[6], 108, 194, 20);
                        g.drawImage(digitImages[8], 116, 194, 20);
                        break;
                    case 6:

                        g.drawImage(hole7Map, 88, 70, 3);
                        g.drawImage(digitImages[7], 100, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[1], 108, 194, 20);
                        g.drawImage(digitImages[2], 116, 194, 20);
                        break;
                    case 7:

                        g.drawImage(hole8Map, 88, 70, 3);
                        g.drawImage(digitImages[8], 100, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[0], 108, 194, 20);
                        g.drawImage(digitImages[3], 116, 194, 20);
                        break;
                    case 8:

                        g.drawImage(hole9Map, 88, 70, 3);
                        g.drawImage(digitImages[9], 100, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[7], 108, 194, 20);
                        g.drawImage(digitImages[6], 116, 194, 20);
                        break;
                    case 9:

                        g.drawImage(hole10Map, 88, 70, 3);
                        // From hole index 9 on, the hole number has two digits, so a second digit
                        // is drawn 8 pixels to the right at x 108.
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[0], 108, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[3], 108, 194, 20);
                        g.drawImage(digitImages[5], 116, 194, 20);
                        break;
                    case 10:

                        g.drawImage(hole11Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[1], 108, 160, 20);

                        g.drawImage(digitImages[5], 92, 176, 20);

                        g.drawImage(digitImages[4], 100, 194, 20);
                        g.drawImage(digitImages[4], 108, 194, 20);
                        g.drawImage(digitImages[7], 116, 194, 20);
                        break;
                    case 11:

                        g.drawImage(hole12Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[2], 108, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[6], 108, 194, 20);
                        g.drawImage(digitImages[0], 116, 194, 20);
                        break;
                    case 12:

                        g.drawImage(hole13Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[3], 108, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[5], 108, 194, 20);
                        g.drawImage(digitImages[8], 116, 194, 20);
                        break;
                    case 13:

                        g.drawImage(hole14Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[4], 108, 160, 20);

                        g.drawImage(digitImages[3], 92, 176, 20);

                        g.drawImage(digitImages[1], 100, 194, 20);
                        g.drawImage(digitImages[7], 108, 194, 20);
                        g.drawImage(digitImages[3], 116, 194, 20);
                        break;
                    case 14:

                        g.drawImage(hole15Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[5], 108, 160, 20);

                        g.drawImage(digitImages[4], 92, 176, 20);

                        g.drawImage(digitImages[3], 100, 194, 20);
                        g.drawImage(digitImages[3], 108, 194, 20);
                        g.drawImage(digitImages[8], 116, 194, 20);
                        break;
                    case 15:

                        g.drawImage(hole16Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[6], 108, 160, 20);

                        g.drawImage(digitImages[5], 92, 176, 20);

                        g.drawImage(digitImages[5], 100, 194, 20);
                        g.drawImage(digitImages[1], 108, 194, 20);
                        g.drawImage(digitImages[9], 116, 194, 20);
                        break;
                    case 16:

                        g.drawImage(hole17Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[7], 108, 160, 20);

                        g.drawImage(digitImages[3], 92, 176, 20);

                        g.drawImage(digitImages[1], 100, 194, 20);
                        g.drawImage(digitImages[3], 108, 194, 20);
                        g.drawImage(digitImages[9], 116, 194, 20);
                        break;
                    case 17:

                        g.drawImage(hole18Map, 88, 70, 3);
                        g.drawImage(digitImages[1], 100, 160, 20);
                        g.drawImage(digitImages[8], 108, 160, 20);

                        g.drawImage(digitImages[5], 92, 176, 20);

                        g.drawImage(digitImages[4], 100, 194, 20);
                        g.drawImage(digitImages[5], 108, 194, 20);
                        g.drawImage(digitImages[6], 116, 194, 20);
                        break;
                }

                break;
            }

            // The score card shows the game canvas's running total. Its rows depend on modeIndex,
            // and halfIndex picks the half shown in 18-hole mode.
            case 23:
            // --------------------------------
            // Score card
            // Draw the scorecard background image at (0, 0) with
            // anchor = TOP | LEFT.
            {
                // Draw background image
                g.drawImage(scoreCardImage, 0, 0, 20);

                // --- Draw Player Total Score ---
                // Display the total accumulated score at the bottom-right corner.

                TextPainter.drawText(g, midlet.gameCanvas.totalScore + "", 140, 190, 20, TextPainter.scoreFont);
                switch (modeIndex) {
                    case 0: // Practice mode - single hole
                        // Practice shows one row, using the game canvas's current par and stroke
                        // count rather than holePars, plus the note stored for that hole.
                        TextPainter.drawText(g, (holeIndex + 1) + "", 47, 34, 20, TextPainter.scoreFont);
                        TextPainter.drawText(g, midlet.gameCanvas.par + "", 84, 34, 20, TextPainter.scoreFont);
                        TextPainter.drawText(g, midlet.gameCanvas.strokes + "", 122, 34, 20, TextPainter.scoreFont);
                        TextPainter.drawText(g, holeNotes[holeIndex], 162, 34, 20, TextPainter.scoreFont);
                        break;

                    case 1: // 9-hole mode
                        for (int i = 0; i < 9; i++) {
                            TextPainter.drawText(g, (i + 1) + "", 47, 34 + (i * 16), 20, TextPainter.scoreFont);
                            TextPainter.drawText(g, holePars[i] + "", 84, 34 + (i * 16), 20, TextPainter.scoreFont);
                            // Holes up to and including holeIndex show their score and note. Later
                            // holes show "-". With holeIndex 3, rows 1..4 are filled and rows 5..9
                            // are dashed.
                            if (i <= holeIndex) {
                                TextPainter.drawText(g, holeScores[i] + "", 122, 34 + (i * 16), 20, TextPainter.scoreFont);
                                TextPainter.drawText(g, holeNotes[i], 162, 34 + (i * 16), 20, TextPainter.scoreFont);
                            } else {
                                TextPainter.drawText(g, "-", 122, 34 + (i * 16), 20, TextPainter.scoreFont);
                                TextPainter.drawText(g, "-", 162, 34 + (i * 16), 20, TextPainter.scoreFont);
                            }
                        }
                        break;

                    case 2: // 18-hole mode
                        // The first half is drawn exactly like 9-hole mode. The second half shifts
                        // every index by 9, so row 0 shows hole 10 from holePars[9].
                        if (halfIndex == 0) { // First half (holes 1–9)
                            for (int i = 0; i < 9; i++) {
                                TextPainter.drawText(g, (i + 1) + "", 47, 34 + (i * 16), 20, TextPainter.scoreFont);
                                TextPainter.drawText(g, holePars[i] + "", 84, 34 + (i * 16), 20, TextPainter.scoreFont);
                                if (i <= holeIndex) {
                                    TextPainter.drawText(g, holeScores[i] + "", 122, 34 + (i * 16), 20, TextPainter.scoreFont);
                                    TextPainter.drawText(g, holeNotes[i], 162, 34 + (i * 16), 20, TextPainter.scoreFont);
                                } else {
                                    TextPainter.drawText(g, "-", 122, 34 + (i * 16), 20, TextPainter.scoreFont);
                                    TextPainter.drawText(g, "-", 162, 34 + (i * 16), 20, TextPainter.scoreFont);
                                }
                            }
                        } else { // Second half (holes 10–18)
                            for (int i = 0; i < 9; i++) {
                                TextPainter.drawText(g, (i + 10) + "", 47, 34 + (i * 16), 20, TextPainter.scoreFont);
                                TextPainter.drawText(g, holePars[i + 9] + "", 84, 34 + (i * 16), 20, TextPainter.scoreFont);
                                // The comparison uses the shifted index, so the second half shows
                                // real values only once holeIndex has reached 9 or more.
                                if ((i + 9) <= holeIndex) {
                                    TextPainter.drawText(g, holeScores[i + 9] + "", 122, 34 + (i * 16), 20, TextPainter.scoreFont);
                                    TextPainter.drawText(g, holeNotes[i + 9], 162, 34 + (i * 16), 20, TextPainter.scoreFont);
                                } else {
                                    TextPainter.drawText(g, "-", 122, 34 + (i * 16), 20, TextPainter.scoreFont);
                                    TextPainter.drawText(g, "-", 162, 34 + (i * 16), 20, TextPainter.scoreFont);
                                }
                            }
                        }
                        break;
                }

                break;
            }

            // The submit prompt puts "Yes" on the left and "No" on the right, matching the two
            // soft-key branches for state 29 in keyPressed.
            case 29:
                // Score submission screen
                g.drawImage(backgroundImage, 0, 0, 20);
                drawTextLines(g, submitText, 88, 80, 12);
                TextPainter.drawText(g, "No", 150, 190, 20, TextPainter.textFont);
                TextPainter.drawText(g, "Yes", 30, 190, 20, TextPainter.textFont);
                return;

            case 30:
                // Pause item 0 (Continue Game) only reroutes to state 10. That screen's next paint
                // sees the game canvas's resume flag and returns to play.
                state = 10;
                return;

            case 31:
                // Pause item 1 (New Game) clears the resume flag first, so state 10 shows the
                // intro and a fresh round follows.
                midlet.gameCanvas.resumeGame = false;
                state = 10;
                return;

            case 32:
                // Pause item 2 returns to the main menu with the highlight reset to the first
                // item.
                menuIndex = 0;
                state = 2;
                return;

            case 33:
                // Exit state transition
                state = 16;
                return;
        }
    }


    /**
     * Handles joystick / numeric key navigation
     * based on the current game state.
     * <p>
     * This method safely ignores unsupported key presses.
     */
    public final void keyPressed(int keyCode) {
        // Every branch is wrapped in one try, so any exception from a handler or from the midlet's
        // screens is dropped and the key does nothing.
        try {
            // Convert hardware key code to game action (supports joystick)
            switch (getGameAction(keyCode)) {

                // -----------------------------
                // UP navigation
                // -----------------------------
                case UP:
                case KEY_NUM2:

                    // Main menu navigation
                    if (state == 2) {
                        // UP wraps around: from item 0 of the 7-item main menu it moves to 0 + 7 -
                        // 1 = 6, and otherwise it moves up one.
                        menuIndex = (menuIndex <= 0)
                                ? menuIndex + mainMenuItems.length - 1
                                : --menuIndex;
                    }
                    // Pause menu navigation
                    else if (state == 3) {
                        menuIndex = (menuIndex <= 0)
                                ? menuIndex + pauseMenuItems.length - 1
                                : --menuIndex;
                    }
                    // Practice/mode selection screen
                    else if (state == 21) {
                        modeIndex = (modeIndex <= 0)
                                ? modeIndex + modeItems.length - 1
                                : --modeIndex;
                    }
                    // Country list navigation
                    else if (state == 60) {
                        // Wrapping uses the current letter's row length, so for letter d (two
                        // entries) UP from 0 lands on index 1.
                        countryIndex = (countryIndex <= 0)
                                ? countryIndex + countries[letterIndex].length - 1
                                : --countryIndex;
                    }
                    // Intro text paging up
                    else if (state == 10 && pageIndex == 1) {
                        // The intro has only two pages, so UP works only on page 1 and DOWN only
                        // on page 0.
                        --pageIndex;
                    }
                    // Scoreboard scrolling (18 hole mode)
                    else if (state == 23 && halfIndex == 1 && modeIndex == 2) {
                        // The half switch applies only in 18-hole mode. The 9-hole and practice
                        // cards have one page.
                        --halfIndex;
                    }
                    break;

                // -----------------------------
                // LEFT navigation
                // -----------------------------
                case LEFT:
                case KEY_NUM4:

                    // Letter navigation (a–z)
                    if (state == 60) {
                        // Letters wrap at both ends: LEFT from a (0) moves to z (25). The country
                        // index resets because the new row may be shorter, as when moving from s,
                        // with 12 entries, to t, with 5.
                        letterIndex = (letterIndex <= 0)
                                ? letterIndex + 25
                                : --letterIndex;
                        countryIndex = 0;
                    }
                    break;

                // -----------------------------
                // RIGHT navigation
                // -----------------------------
                case RIGHT:
                case KEY_NUM6:

                    // Letter navigation
                    if (state == 60) {
                        // RIGHT from z (25) wraps back to a (0).
                        letterIndex = (letterIndex >= 25)
                                ? 0
                                : ++letterIndex;
                        countryIndex = 0;
                    }
                    break;

                // -----------------------------
                // FIRE (Confirm / Select)
                // -----------------------------
                case FIRE:
                case KEY_NUM5:
                    // FIRE and key 5 share one handler with the first soft key, so selection
                    // behaves the same from either key.
                    onFireKey();
                    break;

                // -----------------------------
                // DOWN navigation
                // -----------------------------
                case DOWN:
                case KEY_NUM8:

                    // Main menu navigation
                    if (state == 2) {
                        // DOWN from the last item wraps to 0. From 6 in the main menu it goes to
                        // 0, and from 3 in the pause menu it goes to 0.
                        menuIndex = (menuIndex >= mainMenuItems.length - 1)
                                ? 0
                                : ++menuIndex;
                    }
                    // Pause menu navigation
                    else if (state == 3) {
                        menuIndex = (menuIndex >= pauseMenuItems.length - 1)
                                ? 0
                                : ++menuIndex;
                    }
                    // Practice mode navigation
                    else if (state == 21) {
                        modeIndex = (modeIndex >= modeItems.length - 1)
                                ? 0
                                : ++modeIndex;
                    }
                    // Country list navigation
                    else if (state == 60) {
                        // Country DOWN wraps within the current row, where the last entry is
                        // "other".
                        countryIndex = (countryIndex >= countries[letterIndex].length - 1)
                                ? 0
                                : ++countryIndex;
                    }
                    // Intro text paging down
                    else if (state == 10 && pageIndex == 0) {
                        ++pageIndex;
                    }
                    // Scoreboard scrolling (18 hole mode)
                    else if (state == 23 && halfIndex == 0 && modeIndex == 2) {
                        ++halfIndex;
                    }
                    break;

                // -----------------------------
                // Soft keys
                // -----------------------------
                default:
                    // Soft key 1 (Yes / Continue / Confirm)
                    if (keyCode == -6) {

                        // Global scorecard info → global scorecard screen
                        if (state == 14) {
                            // Sets the global scorecard screen's mode and the controller's
                            // active-screen value before showing that screen. A failure here is
                            // ignored and the screen stays unchanged.
                            try {
                                midlet.globalScoreScreen.mode = 1;
                                midlet.controller.activeScreen = 2;
                                midlet.display.setCurrent(midlet.globalScoreScreen);
                            } catch (Exception ex) {
                                // Ignore navigation failure
                            }
                        }

                        // Submit prompt → submit online
                        else if (state == 29) {
                            // Yes at the submit prompt opens name entry with online submission on.
                            // onFireKey later reads that flag on the country screen.
                            midlet.nameEntry.submitOnline = true;
                            midlet.display.setCurrent(midlet.nameEntry);
                        }

                        // Fire key action
                        else {
                            // In every other state this soft key acts as FIRE.
                            onFireKey();
                        }
                    }

                    // Soft key 2 (No / Back / Cancel)
                    else if (keyCode == -7) {

                        // Global scorecard info → return to main menu
                        if (state == 14) {
                            // Back from the global-scorecard notice returns to the main menu.
                            state = 2;
                        }

                        // Submit prompt declined → check high score
                        else if (state == 29) {
                            // A score counts as new only if it beats at least one of the five
                            // stored scores. With stored 50, 40, 30, 20, 10, a total of 10 goes to
                            // the main menu, while 11 beats the 10 and opens name entry without
                            // online submission.
                            if (midlet.scoreStore.topScores[0] >= midlet.gameCanvas.totalScore
                                    && midlet.scoreStore.topScores[1] >= midlet.gameCanvas.totalScore
                                    && midlet.scoreStore.topScores[2] >= midlet.gameCanvas.totalScore
                                    && midlet.scoreStore.topScores[3] >= midlet.gameCanvas.totalScore
                                    && midlet.scoreStore.topScores[4] >= midlet.gameCanvas.totalScore) {
                                // Not high score → main menu
                                state = 2;
                            } else {
                                // High score → enter player name
                                midlet.nameEntry.submitOnline = false;
                                midlet.display.setCurrent(midlet.nameEntry);
                            }
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            // Ignore invalid key events
        }
    }

    /**
     * Handles FIRE key actions based on current state.
     * Controls menu navigation, game flow, and screen transitions.
     */
    private void onFireKey() {

        // States that have no case here ignore FIRE.
        switch (state) {

            // -----------------------------
            // INTRO → MAIN MENU
            // -----------------------------
            case 1: // Intro screen
                state = 2;
                return;

            // -----------------------------
            // MAIN MENU ACTIONS
            // -----------------------------
            case 2: // Main menu
                // State mapping based on menu position
                state = menuIndex + 10;
                // The offset just applied turns main-menu positions 0..6 into states 10..16: intro
                // text, instructions, sound toggle, top score, global scorecard notice, about,
                // exit.
                return;

            // -----------------------------
            // PAUSE MENU ACTIONS
            // -----------------------------
            case 3: // Pause menu
                // State mapping for pause options
                state = menuIndex + 30;
                // Pause positions 0..3 become states 30..33, which paint then turns into the real
                // targets.
                return;

            // -----------------------------
            // GOPHER CLUB INTRO → MODE SELECTION
            // -----------------------------
            case 10:
                // Resetting the page means the intro text starts on its first page the next time
                // it is shown.
                pageIndex = 0;
                state = 21;
                return;

            // -----------------------------
            // INFO SCREENS → MAIN MENU
            // -----------------------------
            case 11: // Instructions
            case 13: // Top score
            // Instructions, top score and about all return to the main menu on FIRE. The global
            // notice (14) is left to the soft keys.
            case 15: // About
                state = 2;
                return;

            // -----------------------------
            // MODE SELECTION
            // -----------------------------
            case 21:
                // Practice mode → random hole selection
                holeIndex = (modeIndex == 0)
                        ? Math.abs(midlet.gameCanvas.random.nextInt() % 18)
                        : 0;

                // The hole chosen above for practice uses Math.abs(nextInt() % 18). The remainder
                // lies in -17..17, so the result is 0..17: -40 % 18 = -4 becomes 4. The 9- and
                // 18-hole modes start at hole 0.
                midlet.gameCanvas.totalScore = 0; // a new round's total starts from 0
                state = 22; // Show hole preview
                return;

            // -----------------------------
            // HOLE PREVIEW SCREEN
            // Stop music and start playing the hole.
            // -----------------------------
            case 22:
                // Intro music stops before play starts, even when sound is already off. A failure,
                // such as a missing player, is ignored.
                try {
                    music.stop();
                } catch (Exception ex) {
                }
                // The hole is loaded before the game canvas becomes current, so its first paint
                // already shows that hole.
                midlet.gameCanvas.loadHole();
                midlet.controller.activeScreen = 1;
                // Clearing the resume flag here keeps a later visit to state 10 from skipping the
                // intro text.
                midlet.gameCanvas.resumeGame = false;
                midlet.display.setCurrent(midlet.gameCanvas);
                return;

            // -----------------------------
            // SCOREBOARD NAVIGATION
            // -----------------------------
            case 23:
                // From the score card, FIRE either moves on to the next hole's preview or ends the
                // round at the submit prompt.
                switch (modeIndex) {

                    // Practice mode → go to submit score screen
                    case 0:
                        state = 29;
                        return;

                    // 9-hole mode
                    case 1:
                        // Hole index 8 is the ninth hole. Below it, FIRE advances: at index 3,
                        // holeIndex becomes 4 and the preview of hole 5 is shown.
                        if (holeIndex == 8) {
                            // End of 9 holes → submit score
                            state = 29;
                        } else {
                            // Next level
                            holeIndex++;
                            state = 22;
                        }
                        return;

                    // 18-hole mode
                    case 2:
                        // Hole index 17 ends an 18-hole round. Earlier holes advance in the same
                        // way as 9-hole mode.
                        if (holeIndex == 17) {
                            // End of 18 holes → submit score
                            state = 29;
                        } else {
                            // Next level
                            holeIndex++;
                            state = 22;
                        }
                        return;
                }
                return;

            // -----------------------------
            // COUNTRY → HIGH SCORE SUBMISSION
            // -----------------------------
            case 60:
                // Store selected country
                midlet.nameEntry.country =
                        countries[letterIndex][countryIndex];

                // commit is called before the entry is built from nameEntry's playerName and
                // score. A player "ab" with score 12 from Chile gives "ab::12::Chile::".
                midlet.nameEntry.commit();
                // Record format: name::score::country::
                midlet.scoreStore.entryData =
                        midlet.nameEntry.playerName + "::"
                                + midlet.nameEntry.score + "::"
                                + midlet.nameEntry.country + "::";
                // The record is saved locally before any online step, so declining or failing to
                // submit still leaves the score stored.
                midlet.scoreStore.save();

                // This flag was set at the submit prompt: true after Yes, false after No with a
                // new high score.
                if (midlet.nameEntry.submitOnline) {
                    // Submit scores online
                    midlet.controller.activeScreen = 3;
                    // The controller's active-screen value becomes 3 and the submit screen starts
                    // with name entry's score data and player name before it is shown.
                    midlet.submitScreen.start(
                            midlet.nameEntry.scoreData,
                            midlet.nameEntry.playerName
                    );
                    midlet.display.setCurrent(midlet.submitScreen);
                } else {
                    // Scores not submitted → main menu
                    state = 2;
                }
                return;

            // States not listed above ignore FIRE.
            default:
                return;
        }
    }

    /**
     * Restarts background music when sound is enabled (except on the
     * loading screen) and redraws the current screen.
     */
    public final void resume() {

        // Resume music only if sound is enabled
        if (state != 0) {
            // Music restarts only when sound is on and the loading screen has finished. Failures,
            // such as a player that could not be created, are ignored.
            try {
                if (soundOff == 0) {
                    music.start();
                }
            } catch (Exception e) {
                // Ignore audio resume failure
            }
        }

        // Redraw the current screen
        repaint();
    }


}
