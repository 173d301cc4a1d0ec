/*
 * Holds fixed lookup data: int constants named ID_ and int arrays named STYLEABLE_ that list
 * numeric attribute ids, with no methods and nothing computed at run time. A caller picks an array
 * and reads one position in it, using an ID_ constant as that position; nothing in the class ties
 * a given constant to a given array, so that pairing lives in the calling code. The class is
 * abstract and has only static members, so it is used through its name rather than as an instance.
 * Array lengths range from zero to well over a hundred ids, so a constant is in range only for
 * arrays longer than its value.
 */
package app.resources2;

/**
 * Styleable attribute tables: each int[] lists attribute ids, and the int constants are
 * indices into the attribute array declared before them.
 */
public abstract class ResourceIds
{
  /**
   * Each ID_ field is a compile-time constant, so the compiler copies its value into every class
   * that reads it, and a changed value here only reaches those callers once they are recompiled as
   * well. Used as a position, 24 is in range only for arrays with at least 25 ids: STYLEABLE_a has
   * 29 and accepts it, while STYLEABLE_C has 7 and would throw ArrayIndexOutOfBoundsException.
   */
  public static final int ID_A0 = 24;
  public static final int ID_A1 = 2;
  public static final int ID_A2 = 9;
  public static final int ID_A3 = 1;
  public static final int ID_A4 = 0;
  public static final int ID_A5 = 4;
  public static final int ID_A6 = 58;
  public static final int ID_B0 = 25;
  public static final int ID_B1 = 3;
  public static final int ID_B2 = 10;
  public static final int ID_B4 = 1;
  public static final int ID_B5 = 5;
  public static final int ID_B6 = 59;
  public static final int ID_C0 = 26;
  public static final int ID_C1 = 4;
  public static final int ID_C2 = 11;
  public static final int ID_C3 = 0;
  public static final int ID_C4 = 2;
  public static final int ID_C5 = 6;
  public static final int ID_C6 = 60;
  public static final int ID_D0 = 27;
  public static final int ID_D1 = 5;
  public static final int ID_D2 = 12;
  public static final int ID_D3 = 1;
  public static final int ID_D4 = 3;
  public static final int ID_D5 = 7;
  public static final int ID_D6 = 61;
  public static final int ID_E0 = 28;
  public static final int ID_E1 = 6;
  public static final int ID_E2 = 13;
  public static final int ID_E3 = 2;
  public static final int ID_E4 = 4;
  public static final int ID_E5 = 8;
  public static final int ID_E6 = 62;
  public static final int ID_F0 = 29;
  public static final int ID_F1 = 7;
  public static final int ID_F2 = 14;
  public static final int ID_F4 = 5;
  public static final int ID_F5 = 9;
  public static final int ID_F6 = 63;
  /**
   * Several constants hold the same number; ID_G, ID_G3, ID_I and ID_L2 are all 0, for example.
   * They remain separate values, and an equal number says nothing about which array each one is
   * read against. Position 0 is the only one that is valid for the one-id arrays such as
   * STYLEABLE_b.
   */
  public static final int ID_G = 0;
  public static final int ID_G0 = 30;
  public static final int ID_G1 = 8;
  public static final int ID_G2 = 15;
  public static final int ID_G3 = 0;
  public static final int ID_G4 = 6;
  public static final int ID_G5 = 10;
  /**
   * At 64, this is the largest value among the constants, so any array it is read against needs at
   * least 65 ids. Of the arrays below, only STYLEABLE_B, STYLEABLE_l1, STYLEABLE_m1, STYLEABLE_o1,
   * STYLEABLE_h2 and STYLEABLE_v5 are that long; STYLEABLE_v5 has exactly 65, so 64 is its last
   * position and selects 2130969510.
   */
  public static final int ID_G6 = 64;
  public static final int ID_H0 = 31;
  public static final int ID_H1 = 9;
  public static final int ID_H2 = 16;
  public static final int ID_H3 = 1;
  public static final int ID_H4 = 7;
  public static final int ID_H5 = 11;
  public static final int ID_I = 0;
  public static final int ID_I0 = 32;
  public static final int ID_I1 = 10;
  public static final int ID_I2 = 19;
  public static final int ID_I3 = 2;
  public static final int ID_I4 = 8;
  public static final int ID_I5 = 12;
  public static final int ID_I6 = 0;
  public static final int ID_J = 1;
  public static final int ID_J0 = 33;
  public static final int ID_J1 = 11;
  public static final int ID_J2 = 20;
  public static final int ID_J4 = 9;
  public static final int ID_J5 = 13;
  public static final int ID_J6 = 1;
  public static final int ID_K = 2;
  public static final int ID_K0 = 34;
  public static final int ID_K1 = 12;
  public static final int ID_K5 = 14;
  public static final int ID_K6 = 2;
  public static final int ID_L = 3;
  public static final int ID_L0 = 35;
  public static final int ID_L1 = 15;
  public static final int ID_L2 = 0;
  public static final int ID_L3 = 0;
  public static final int ID_L5 = 15;
  public static final int ID_M = 4;
  public static final int ID_M0 = 36;
  public static final int ID_M1 = 16;
  public static final int ID_M2 = 1;
  public static final int ID_M3 = 1;
  public static final int ID_M5 = 16;
  public static final int ID_N = 5;
  public static final int ID_N0 = 37;
  public static final int ID_N2 = 2;
  public static final int ID_N3 = 2;
  public static final int ID_N5 = 17;
  public static final int ID_O = 6;
  public static final int ID_O0 = 39;
  public static final int ID_O1 = 0;
  public static final int ID_O4 = 0;
  public static final int ID_O5 = 18;
  public static final int ID_P = 7;
  public static final int ID_P0 = 40;
  public static final int ID_P2 = 1;
  public static final int ID_P4 = 1;
  public static final int ID_P5 = 19;
  public static final int ID_Q = 8;
  public static final int ID_Q0 = 41;
  public static final int ID_Q1 = 0;
  public static final int ID_Q2 = 2;
  public static final int ID_Q4 = 2;
  public static final int ID_Q5 = 20;
  public static final int ID_R = 9;
  public static final int ID_R1 = 1;
  public static final int ID_R2 = 3;
  public static final int ID_R4 = 3;
  public static final int ID_R5 = 21;
  public static final int ID_S = 10;
  public static final int ID_S0 = 0;
  public static final int ID_S2 = 4;
  public static final int ID_S4 = 4;
  public static final int ID_S5 = 22;
  public static final int ID_T = 11;
  public static final int ID_T0 = 1;
  public static final int ID_T2 = 6;
  public static final int ID_T4 = 5;
  public static final int ID_T5 = 23;
  public static final int ID_U = 12;
  public static final int ID_U0 = 2;
  public static final int ID_U2 = 7;
  public static final int ID_U4 = 6;
  public static final int ID_U5 = 24;
  public static final int ID_V = 13;
  public static final int ID_V0 = 3;
  public static final int ID_V1 = 0;
  public static final int ID_V2 = 8;
  public static final int ID_V4 = 7;
  public static final int ID_V5 = 25;
  public static final int ID_W = 14;
  public static final int ID_W0 = 4;
  public static final int ID_W1 = 1;
  public static final int ID_W2 = 9;
  public static final int ID_W5 = 26;
  public static final int ID_X = 15;
  public static final int ID_X0 = 5;
  public static final int ID_X1 = 2;
  public static final int ID_X5 = 27;
  public static final int ID_Y = 16;
  public static final int ID_Y0 = 6;
  public static final int ID_Y2 = 0;
  public static final int ID_Y3 = 0;
  public static final int ID_Y5 = 28;
  public static final int ID_Z2 = 1;
  public static final int ID_Z3 = 1;
  public static final int ID_Z5 = 29;
  public static final int ID_a3 = 2;
  public static final int ID_a4 = 2;
  public static final int ID_a6 = 30;
  public static final int ID_b0 = 3;
  public static final int ID_b1 = 0;
  public static final int ID_b3 = 3;
  public static final int ID_b4 = 3;
  public static final int ID_b6 = 31;
  public static final int ID_c1 = 1;
  public static final int ID_c3 = 4;
  public static final int ID_c4 = 4;
  public static final int ID_c6 = 32;
  public static final int ID_d0 = 0;
  public static final int ID_d3 = 5;
  public static final int ID_d4 = 5;
  public static final int ID_d6 = 33;
  public static final int ID_e0 = 1;
  public static final int ID_e1 = 0;
  public static final int ID_e3 = 6;
  public static final int ID_e4 = 6;
  public static final int ID_e6 = 34;
  public static final int ID_f0 = 3;
  public static final int ID_f1 = 1;
  public static final int ID_f3 = 7;
  public static final int ID_f4 = 7;
  public static final int ID_f6 = 35;
  public static final int ID_g0 = 4;
  public static final int ID_g1 = 2;
  public static final int ID_g3 = 8;
  public static final int ID_g4 = 8;
  public static final int ID_g5 = 0;
  public static final int ID_g6 = 36;
  public static final int ID_h0 = 5;
  public static final int ID_h3 = 9;
  public static final int ID_h4 = 9;
  public static final int ID_h5 = 1;
  public static final int ID_h6 = 37;
  public static final int ID_i0 = 6;
  public static final int ID_i4 = 10;
  public static final int ID_i5 = 2;
  public static final int ID_i6 = 38;
  public static final int ID_j0 = 7;
  public static final int ID_j3 = 0;
  public static final int ID_j5 = 3;
  public static final int ID_j6 = 39;
  public static final int ID_k0 = 8;
  public static final int ID_k3 = 1;
  public static final int ID_k5 = 4;
  public static final int ID_k6 = 40;
  public static final int ID_l = 0;
  public static final int ID_l0 = 9;
  public static final int ID_l3 = 2;
  public static final int ID_l5 = 5;
  public static final int ID_l6 = 41;
  public static final int ID_m = 1;
  public static final int ID_m0 = 10;
  public static final int ID_m3 = 3;
  public static final int ID_m5 = 6;
  public static final int ID_m6 = 42;
  public static final int ID_n = 2;
  public static final int ID_n0 = 11;
  public static final int ID_n3 = 4;
  public static final int ID_n5 = 7;
  public static final int ID_n6 = 43;
  public static final int ID_o = 3;
  public static final int ID_o0 = 12;
  public static final int ID_o3 = 5;
  public static final int ID_o5 = 8;
  public static final int ID_o6 = 44;
  public static final int ID_p = 4;
  public static final int ID_p0 = 13;
  public static final int ID_p2 = 0;
  public static final int ID_p3 = 6;
  public static final int ID_p5 = 9;
  public static final int ID_p6 = 45;
  public static final int ID_q = 5;
  public static final int ID_q0 = 14;
  public static final int ID_q3 = 10;
  public static final int ID_q5 = 10;
  public static final int ID_q6 = 46;
  public static final int ID_r = 6;
  public static final int ID_r0 = 15;
  public static final int ID_r2 = 0;
  public static final int ID_r3 = 11;
  public static final int ID_r4 = 0;
  public static final int ID_r5 = 12;
  public static final int ID_r6 = 47;
  public static final int ID_s = 7;
  public static final int ID_s0 = 16;
  public static final int ID_s2 = 1;
  public static final int ID_s5 = 14;
  public static final int ID_s6 = 48;
  public static final int ID_t0 = 17;
  public static final int ID_t2 = 2;
  public static final int ID_t3 = 0;
  public static final int ID_t6 = 49;
  public static final int ID_u0 = 18;
  public static final int ID_u2 = 3;
  public static final int ID_u3 = 1;
  public static final int ID_u5 = 0;
  public static final int ID_u6 = 50;
  public static final int ID_v = 0;
  public static final int ID_v0 = 19;
  public static final int ID_v1 = 0;
  public static final int ID_v2 = 4;
  public static final int ID_v6 = 51;
  public static final int ID_w = 1;
  public static final int ID_w0 = 20;
  public static final int ID_w1 = 1;
  public static final int ID_w2 = 5;
  public static final int ID_w3 = 0;
  public static final int ID_w5 = 0;
  public static final int ID_w6 = 52;
  public static final int ID_x0 = 21;
  public static final int ID_x2 = 6;
  public static final int ID_x3 = 1;
  public static final int ID_x4 = 0;
  public static final int ID_x5 = 1;
  public static final int ID_x6 = 53;
  public static final int ID_y0 = 22;
  public static final int ID_y1 = 0;
  public static final int ID_y2 = 7;
  public static final int ID_y5 = 2;
  public static final int ID_y6 = 54;
  public static final int ID_z0 = 23;
  public static final int ID_z1 = 1;
  public static final int ID_z2 = 8;
  public static final int ID_z3 = 0;
  public static final int ID_z5 = 3;
  public static final int ID_z6 = 57;
  /**
   * The 29 ids are in ascending order, so valid positions run from 0 to 28, and position 12, for
   * example, selects 2130968929. A position of 29 or more, or a negative one, throws
   * ArrayIndexOutOfBoundsException. The final modifier fixes only the reference: any code that
   * reaches an array can still overwrite its elements, and such a write is seen by every later
   * reader.
   */
  public static final int[] STYLEABLE_a = {2130968651 , 2130968658 , 2130968659 , 2130968831 , 2130968832 , 2130968833 , 2130968834 , 2130968835 , 2130968836 , 2130968875 , 2130968900 , 2130968901 , 2130968929 , 2130969030 , 2130969037 , 2130969043 , 2130969044 , 2130969047 , 2130969067 , 2130969088 , 2130969206 , 2130969309 , 2130969363 , 2130969382 , 2130969383 , 2130969503 , 2130969507 , 2130969623 , 2130969635};
  /**
   * Only position 0 is in range for this one-id array. The same id also sits at position 0 of
   * STYLEABLE_q1 and STYLEABLE_j2.
   */
  public static final int[] STYLEABLE_b = {16842931};
  /**
   * This single id also appears as position 0 of STYLEABLE_a0, position 16 of STYLEABLE_m1 and
   * position 3 of STYLEABLE_v5 and STYLEABLE_M6. One id therefore occupies different positions in
   * different arrays, and a position only has meaning together with its array.
   */
  public static final int[] STYLEABLE_c = {16843071};
  /**
   * Holds no ids, so its length is 0. Reading any position throws ArrayIndexOutOfBoundsException,
   * while a loop over it runs zero times.
   */
  public static final int[] STYLEABLE_d = {};
  /**
   * Of these six ids, five also occur in STYLEABLE_a, but only the first two share their positions
   * with it. 2130969030 is position 3 here and 13 there, and 2130969635 is position 5 here and 28
   * there.
   */
  public static final int[] STYLEABLE_e = {2130968651 , 2130968658 , 2130968790 , 2130969030 , 2130969507 , 2130969635};
  public static final int[] STYLEABLE_f = {2130968957 , 2130969073};
  /**
   * The eight ids are in ascending order, with the one smaller id, 16842994, first. STYLEABLE_k
   * and STYLEABLE_A follow the same pattern of smaller ids before larger ones.
   */
  public static final int[] STYLEABLE_g = {16842994 , 2130968708 , 2130968709 , 2130969195 , 2130969196 , 2130969291 , 2130969448 , 2130969450};
  /**
   * Holds the same six ids in the same order as STYLEABLE_Y4, but the two fields name separate
   * array objects. h == Y4 is false while Arrays.equals(h, Y4) is true, and writing an element of
   * one leaves the other unchanged.
   */
  public static final int[] STYLEABLE_h = {16843036 , 16843156 , 16843157 , 16843158 , 16843532 , 16843533};
  public static final int[] STYLEABLE_i = {16842960 , 16843161};
  /**
   * 16843161 opens this array at position 0. It is position 1 of STYLEABLE_i and the only id of
   * STYLEABLE_Z4.
   */
  public static final int[] STYLEABLE_j = {16843161 , 16843849 , 16843850 , 16843851};
  /**
   * 2130968929 is position 3 here, 12 in STYLEABLE_a and 1 in STYLEABLE_E. This is a further case
   * of a shared id that does not share a position.
   */
  public static final int[] STYLEABLE_k = {16842964 , 16843919 , 16844096 , 2130968929 , 2130968958 , 2130969185 , 2130969186 , 2130969495};
  public static final int[] STYLEABLE_t = {2130969489 , 2130969490 , 2130969492 , 2130969493};
  public static final int[] STYLEABLE_u = {2130969182 , 2130969183};
  public static final int[] STYLEABLE_x = {16843033 , 2130969480 , 2130969621 , 2130969622};
  public static final int[] STYLEABLE_y = {16843074 , 2130969617 , 2130969618 , 2130969619};
  /**
   * 16842804 opens this array and also STYLEABLE_A, STYLEABLE_c0, STYLEABLE_F3, STYLEABLE_H6 and
   * STYLEABLE_M6, so position 0 selects the same id in all six. From position 1 onward their
   * contents differ.
   */
  public static final int[] STYLEABLE_z = {16842804 , 16843117 , 16843118 , 16843119 , 16843120 , 16843666 , 16843667};
  /**
   * Holds 22 ids at positions 0 to 21. 2130969007 and 2130969017 are positions 16 and 17 here but
   * 12 and 13 in STYLEABLE_f5. 2130969556 and 2130969592 are 20 and 21 here and 14 and 15 there.
   */
  public static final int[] STYLEABLE_A = {16842804 , 2130968645 , 2130968646 , 2130968647 , 2130968648 , 2130968649 , 2130968911 , 2130968912 , 2130968913 , 2130968914 , 2130968916 , 2130968917 , 2130968918 , 2130968919 , 2130968935 , 2130968985 , 2130969007 , 2130969017 , 2130969112 , 2130969188 , 2130969556 , 2130969592};
  /**
   * Holds well over a hundred ids, so every ID_ constant, up to the largest at 64, is in range
   * here. Positions 0 and 1 hold the two smaller ids, and position 2 holds 2130968578.
   */
  public static final int[] STYLEABLE_B = {16842839 , 16842926 , 2130968578 , 2130968579 , 2130968580 , 2130968581 , 2130968582 , 2130968583 , 2130968584 , 2130968585 , 2130968586 , 2130968587 , 2130968588 , 2130968589 , 2130968590 , 2130968592 , 2130968593 , 2130968594 , 2130968595 , 2130968596 , 2130968597 , 2130968598 , 2130968599 , 2130968600 , 2130968601 , 2130968602 , 2130968603 , 2130968604 , 2130968605 , 2130968606 , 2130968607 , 2130968608 , 2130968609 , 2130968610 , 2130968615 , 2130968621 , 2130968622 , 2130968623 , 2130968624 , 2130968644 , 2130968684 , 2130968701 , 2130968702 , 2130968703 , 2130968704 , 2130968705 , 2130968711 , 2130968712 , 2130968738 , 2130968747 , 2130968798 , 2130968799 , 2130968800 , 2130968801 , 2130968802 , 2130968803 , 2130968804 , 2130968811 , 2130968812 , 2130968819 , 2130968846 , 2130968891 , 2130968896 , 2130968897 , 2130968902 , 2130968904 , 2130968921 , 2130968922 , 2130968925 , 2130968926 , 2130968928 , 2130969043 , 2130969061 , 2130969191 , 2130969192 , 2130969193 , 2130969194 , 2130969197 , 2130969198 , 2130969199 , 2130969200 , 2130969201 , 2130969202 , 2130969203 , 2130969204 , 2130969205 , 2130969338 , 2130969339 , 2130969340 , 2130969362 , 2130969364 , 2130969390 , 2130969392 , 2130969393 , 2130969394 , 2130969420 , 2130969425 , 2130969427 , 2130969428 , 2130969461 , 2130969462 , 2130969520 , 2130969567 , 2130969569 , 2130969570 , 2130969571 , 2130969573 , 2130969574 , 2130969575 , 2130969576 , 2130969585 , 2130969586 , 2130969637 , 2130969638 , 2130969639 , 2130969640 , 2130969672 , 2130969687 , 2130969688 , 2130969689 , 2130969690 , 2130969691 , 2130969692 , 2130969693 , 2130969694 , 2130969695 , 2130969696};
  public static final int[] STYLEABLE_C = {2130968652 , 2130968662 , 2130968664 , 2130969045 , 2130969240 , 2130969316 , 2130969671};
  public static final int[] STYLEABLE_D = {16843065 , 2130969035 , 2130969068 , 2130969252 , 2130969440 , 2130969442 , 2130969647 , 2130969650 , 2130969652};
  /**
   * 2130969331, 2130969333 and 2130969334 are positions 8 to 10 here, 12 to 14 in STYLEABLE_H and
   * 0 to 2 in STYLEABLE_b2.
   */
  public static final int[] STYLEABLE_E = {2130968660 , 2130968929 , 2130968970 , 2130968971 , 2130968972 , 2130968973 , 2130968974 , 2130969038 , 2130969331 , 2130969333 , 2130969334};
  public static final int[] STYLEABLE_F = {2130969083};
  /**
   * Holds 18 ids at positions 0 to 17. Positions 12 to 15 hold the same four ids, in the same
   * order, that make up all of STYLEABLE_b2, so position 12 here corresponds to position 0 there.
   */
  public static final int[] STYLEABLE_H = {16843039 , 16843840 , 2130968660 , 2130968671 , 2130968672 , 2130968673 , 2130968674 , 2130968675 , 2130968677 , 2130968678 , 2130968679 , 2130969024 , 2130969331 , 2130969333 , 2130969334 , 2130969337 , 2130969432 , 2130969435};
  public static final int[] STYLEABLE_Z = {2130968628};
  public static final int[] STYLEABLE_a0 = {16843071 , 16843072 , 2130968715 , 2130968716 , 2130968717 , 2130968719 , 2130968720 , 2130968721 , 2130968837 , 2130968838 , 2130968840 , 2130968841 , 2130968843};
  /**
   * Holds 42 ids at positions 0 to 41. Position 41 selects the last id, 2130969598, and a position
   * of 42 is already out of range. The first seven positions hold the smaller ids.
   */
  public static final int[] STYLEABLE_c0 = {16842804 , 16842901 , 16842904 , 16842923 , 16843039 , 16843087 , 16843237 , 2130968741 , 2130968742 , 2130968745 , 2130968746 , 2130968748 , 2130968749 , 2130968750 , 2130968752 , 2130968753 , 2130968754 , 2130968755 , 2130968756 , 2130968757 , 2130968758 , 2130968763 , 2130968764 , 2130968765 , 2130968767 , 2130968783 , 2130968784 , 2130968785 , 2130968786 , 2130968787 , 2130968788 , 2130968789 , 2130968947 , 2130969036 , 2130969048 , 2130969053 , 2130969408 , 2130969432 , 2130969435 , 2130969444 , 2130969587 , 2130969598};
  public static final int[] STYLEABLE_R0 = {2130968740 , 2130968759 , 2130968760 , 2130968761 , 2130969429 , 2130969451 , 2130969453};
  public static final int[] STYLEABLE_Z0 = {2130969069 , 2130969071 , 2130969072};
  public static final int[] STYLEABLE_a1 = {2130968779 , 2130968782};
  public static final int[] STYLEABLE_d1 = {2130968780 , 2130969231 , 2130969430};
  public static final int[] STYLEABLE_h1 = {2130968794 , 2130968795 , 2130968844 , 2130968960 , 2130968961 , 2130968962 , 2130968963 , 2130968964 , 2130968965 , 2130968966 , 2130968969 , 2130969019 , 2130969243 , 2130969415 , 2130969417 , 2130969496 , 2130969623 , 2130969625 , 2130969626 , 2130969636};
  public static final int[] STYLEABLE_i1 = {2130969120 , 2130969121};
  public static final int[] STYLEABLE_j1 = {16843173 , 16843551 , 16844359 , 2130968629 , 2130969108};
  public static final int[] STYLEABLE_k1 = {16843015 , 2130968706 , 2130968713 , 2130968714};
  /**
   * Well over a hundred ids, of which the first 27 positions hold the smaller ids; position 27
   * selects 2130968633. From 2130969122 onward the array holds a long run of consecutive ids, and
   * STYLEABLE_m1, STYLEABLE_o1 and STYLEABLE_h2 hold similar runs at other positions.
   */
  public static final int[] STYLEABLE_l1 = {16842948 , 16842960 , 16842972 , 16842996 , 16842997 , 16842999 , 16843000 , 16843001 , 16843002 , 16843039 , 16843040 , 16843071 , 16843072 , 16843551 , 16843552 , 16843553 , 16843554 , 16843555 , 16843556 , 16843557 , 16843558 , 16843559 , 16843560 , 16843701 , 16843702 , 16843770 , 16843840 , 2130968633 , 2130968634 , 2130968666 , 2130968667 , 2130968668 , 2130968733 , 2130968826 , 2130968827 , 2130968910 , 2130968987 , 2130968988 , 2130968989 , 2130968990 , 2130968991 , 2130968992 , 2130968993 , 2130968994 , 2130968995 , 2130968996 , 2130968997 , 2130968998 , 2130968999 , 2130969001 , 2130969002 , 2130969003 , 2130969004 , 2130969005 , 2130969026 , 2130969122 , 2130969123 , 2130969124 , 2130969125 , 2130969126 , 2130969127 , 2130969128 , 2130969129 , 2130969130 , 2130969131 , 2130969132 , 2130969133 , 2130969134 , 2130969135 , 2130969136 , 2130969137 , 2130969138 , 2130969139 , 2130969140 , 2130969141 , 2130969142 , 2130969143 , 2130969144 , 2130969145 , 2130969146 , 2130969147 , 2130969148 , 2130969149 , 2130969150 , 2130969151 , 2130969152 , 2130969153 , 2130969154 , 2130969155 , 2130969156 , 2130969157 , 2130969158 , 2130969159 , 2130969160 , 2130969161 , 2130969162 , 2130969163 , 2130969164 , 2130969165 , 2130969166 , 2130969167 , 2130969169 , 2130969170 , 2130969171 , 2130969172 , 2130969173 , 2130969174 , 2130969175 , 2130969176 , 2130969177 , 2130969180 , 2130969184 , 2130969285 , 2130969286 , 2130969346 , 2130969354 , 2130969360 , 2130969384 , 2130969385 , 2130969386 , 2130969655 , 2130969657 , 2130969659 , 2130969677};
  /**
   * Position 0 holds 16842948, as it does in STYLEABLE_l1, STYLEABLE_o1, STYLEABLE_h2,
   * STYLEABLE_u4 and the one-id STYLEABLE_S6. Position 1 already differs: it is 16842965 here and
   * 16842960 in STYLEABLE_l1.
   */
  public static final int[] STYLEABLE_m1 = {16842948 , 16842965 , 16842966 , 16842967 , 16842968 , 16842969 , 16842972 , 16842996 , 16842997 , 16842998 , 16842999 , 16843000 , 16843001 , 16843002 , 16843039 , 16843040 , 16843071 , 16843072 , 16843699 , 16843700 , 16843701 , 16843702 , 16843840 , 16844091 , 16844092 , 2130968666 , 2130968667 , 2130968668 , 2130968733 , 2130968771 , 2130968772 , 2130968773 , 2130968774 , 2130968775 , 2130968823 , 2130968826 , 2130968827 , 2130968987 , 2130968988 , 2130968989 , 2130968990 , 2130968991 , 2130968992 , 2130968993 , 2130968994 , 2130968995 , 2130968996 , 2130968997 , 2130968998 , 2130968999 , 2130969001 , 2130969002 , 2130969003 , 2130969004 , 2130969005 , 2130969026 , 2130969114 , 2130969122 , 2130969123 , 2130969124 , 2130969125 , 2130969126 , 2130969127 , 2130969128 , 2130969129 , 2130969130 , 2130969131 , 2130969132 , 2130969133 , 2130969134 , 2130969135 , 2130969136 , 2130969137 , 2130969138 , 2130969139 , 2130969140 , 2130969141 , 2130969142 , 2130969143 , 2130969144 , 2130969145 , 2130969146 , 2130969147 , 2130969148 , 2130969149 , 2130969150 , 2130969151 , 2130969152 , 2130969153 , 2130969154 , 2130969155 , 2130969156 , 2130969157 , 2130969158 , 2130969159 , 2130969160 , 2130969161 , 2130969162 , 2130969163 , 2130969164 , 2130969165 , 2130969166 , 2130969167 , 2130969169 , 2130969170 , 2130969171 , 2130969172 , 2130969173 , 2130969174 , 2130969175 , 2130969176 , 2130969177 , 2130969180 , 2130969181 , 2130969184};
  public static final int[] STYLEABLE_n1 = {2130968829 , 2130969359};
  /**
   * Matches STYLEABLE_l1 through position 12, then inserts 16843189 and 16843190, so the shared
   * ids that follow sit two positions further on. For example, 16843551 is position 13 in
   * STYLEABLE_l1 and 15 here. Later ids present in only one of the two, such as 2130968822 and
   * 2130968890 here, change that offset again, so a position cannot be carried from one array to
   * the other.
   */
  public static final int[] STYLEABLE_o1 = {16842948 , 16842960 , 16842972 , 16842996 , 16842997 , 16842999 , 16843000 , 16843001 , 16843002 , 16843039 , 16843040 , 16843071 , 16843072 , 16843189 , 16843190 , 16843551 , 16843552 , 16843553 , 16843554 , 16843555 , 16843556 , 16843557 , 16843558 , 16843559 , 16843560 , 16843701 , 16843702 , 16843770 , 16843840 , 2130968633 , 2130968634 , 2130968666 , 2130968667 , 2130968668 , 2130968733 , 2130968822 , 2130968826 , 2130968827 , 2130968890 , 2130968910 , 2130968987 , 2130968988 , 2130968989 , 2130968990 , 2130968991 , 2130968992 , 2130968993 , 2130968994 , 2130968995 , 2130968996 , 2130968997 , 2130968998 , 2130968999 , 2130969001 , 2130969002 , 2130969003 , 2130969004 , 2130969005 , 2130969026 , 2130969122 , 2130969123 , 2130969124 , 2130969125 , 2130969126 , 2130969127 , 2130969128 , 2130969129 , 2130969130 , 2130969131 , 2130969132 , 2130969133 , 2130969134 , 2130969135 , 2130969136 , 2130969137 , 2130969138 , 2130969139 , 2130969141 , 2130969142 , 2130969143 , 2130969144 , 2130969145 , 2130969146 , 2130969147 , 2130969148 , 2130969149 , 2130969150 , 2130969151 , 2130969152 , 2130969153 , 2130969154 , 2130969155 , 2130969156 , 2130969157 , 2130969158 , 2130969159 , 2130969160 , 2130969161 , 2130969162 , 2130969164 , 2130969165 , 2130969166 , 2130969167 , 2130969169 , 2130969170 , 2130969171 , 2130969172 , 2130969173 , 2130969174 , 2130969175 , 2130969176 , 2130969177 , 2130969180 , 2130969184 , 2130969285 , 2130969286 , 2130969346 , 2130969354 , 2130969360 , 2130969386 , 2130969657 , 2130969659};
  public static final int[] STYLEABLE_p1 = {2130969107 , 2130969494};
  public static final int[] STYLEABLE_q1 = {16842931 , 2130969117 , 2130969118 , 2130969119 , 2130969168 , 2130969178 , 2130969179};
  public static final int[] STYLEABLE_r1 = {2130968642 , 2130968869 , 2130968870 , 2130968871 , 2130968872 , 2130968873 , 2130968874 , 2130968876 , 2130968877 , 2130968878 , 2130969249};
  public static final int[] STYLEABLE_s1 = {2130968640 , 2130968641 , 2130968665 , 2130968797 , 2130968915 , 2130969023 , 2130969460 , 2130969605};
  public static final int[] STYLEABLE_t1 = {2130968793 , 2130968929 , 2130968967 , 2130969036 , 2130969444 , 2130969449};
  public static final int[] STYLEABLE_u1 = {2130968669 , 2130968670};
  public static final int[] STYLEABLE_x1 = {16842766 , 2130968660 , 2130968661 , 2130968683 , 2130968929 , 2130968947 , 2130968975 , 2130968976 , 2130969036 , 2130969046 , 2130969242 , 2130969380 , 2130969408 , 2130969432 , 2130969435 , 2130969444 , 2130969667};
  /**
   * This one id is also position 0 of STYLEABLE_u1, which adds 2130968670 at position 1.
   */
  public static final int[] STYLEABLE_N1 = {2130968669};
  public static final int[] STYLEABLE_P1 = {2130969097 , 2130969189};
  public static final int[] STYLEABLE_S1 = {2130969008 , 2130969009 , 2130969010 , 2130969011 , 2130969012 , 2130969013 , 2130969014 , 2130969015};
  public static final int[] STYLEABLE_T1 = {16844082 , 16844083 , 16844095 , 16844143 , 16844144 , 2130969006 , 2130969016 , 2130969017 , 2130969018 , 2130969664};
  public static final int[] STYLEABLE_U1 = {16843017 , 16843264 , 2130969020};
  public static final int[] STYLEABLE_Y1 = {16843165 , 16843166 , 16843169 , 16843170 , 16843171 , 16843172 , 16843265 , 16843275 , 16844048 , 16844049 , 16844050 , 16844051};
  /**
   * 16843173 opens this array and STYLEABLE_j1, while position 1 differs between them: 16844052
   * here and 16843551 there.
   */
  public static final int[] STYLEABLE_Z1 = {16843173 , 16844052};
  public static final int[] STYLEABLE_a2 = {2130968631 , 2130968680 , 2130968700 , 2130968845 , 2130968865 , 2130969062 , 2130969063 , 2130969064 , 2130969065 , 2130969329 , 2130969410 , 2130969411 , 2130969412 , 2130969679};
  /**
   * These four ids are positions 12 to 15 of STYLEABLE_H. Three of them are also positions 8 to 10
   * of STYLEABLE_E, which lacks 2130969337.
   */
  public static final int[] STYLEABLE_b2 = {2130969331 , 2130969333 , 2130969334 , 2130969337};
  public static final int[] STYLEABLE_c2 = {16843551 , 16843552 , 16843553 , 16843554 , 16843555 , 16843556 , 16843557 , 16843558 , 16843559 , 16843560 , 16843770 , 16843840 , 2130968868 , 2130969022 , 2130969285 , 2130969287 , 2130969655 , 2130969657 , 2130969659};
  /**
   * Holds 21 ids. The first 16 are the same as in STYLEABLE_f2, and the last five run from
   * 2130969681 to 2130969685. So position 16 selects 2130969681 here but 2130969680 in
   * STYLEABLE_f2.
   */
  public static final int[] STYLEABLE_d2 = {16843551 , 16843554 , 16843555 , 16843556 , 16843557 , 16843558 , 16843559 , 16843560 , 16843770 , 16843840 , 2130968868 , 2130969022 , 2130969285 , 2130969287 , 2130969657 , 2130969659 , 2130969681 , 2130969682 , 2130969683 , 2130969684 , 2130969685};
  public static final int[] STYLEABLE_e2 = {2130968868 , 2130968910 , 2130969022 , 2130969105 , 2130969287 , 2130969346 , 2130969348 , 2130969349 , 2130969350 , 2130969351 , 2130969454 , 2130969657};
  /**
   * Has the same length of 21 as STYLEABLE_d2 and the same first 16 ids. Its last five run one
   * lower, from 2130969680 to 2130969684, so a position from 16 to 20 gives an id one less than in
   * STYLEABLE_d2.
   */
  public static final int[] STYLEABLE_f2 = {16843551 , 16843554 , 16843555 , 16843556 , 16843557 , 16843558 , 16843559 , 16843560 , 16843770 , 16843840 , 2130968868 , 2130969022 , 2130969285 , 2130969287 , 2130969657 , 2130969659 , 2130969680 , 2130969681 , 2130969682 , 2130969683 , 2130969684};
  public static final int[] STYLEABLE_g2 = {2130969022 , 2130969287 , 2130969288 , 2130969289 , 2130969319 , 2130969321 , 2130969322 , 2130969661 , 2130969662 , 2130969663 , 2130969674 , 2130969675 , 2130969676};
  /**
   * Holds 76 ids at positions 0 to 75. Like STYLEABLE_l1 it has a run of consecutive ids starting
   * at 2130969122, but this run skips 2130969156. That id appears on its own as position 2 of
   * STYLEABLE_p4.
   */
  public static final int[] STYLEABLE_h2 = {16842948 , 16842996 , 16842997 , 16842999 , 16843000 , 16843001 , 16843002 , 16843701 , 16843702 , 2130968666 , 2130968667 , 2130968668 , 2130968733 , 2130968826 , 2130968827 , 2130969026 , 2130969122 , 2130969123 , 2130969124 , 2130969125 , 2130969126 , 2130969127 , 2130969128 , 2130969129 , 2130969130 , 2130969131 , 2130969132 , 2130969133 , 2130969134 , 2130969135 , 2130969136 , 2130969137 , 2130969138 , 2130969139 , 2130969140 , 2130969141 , 2130969142 , 2130969143 , 2130969144 , 2130969145 , 2130969146 , 2130969147 , 2130969148 , 2130969149 , 2130969150 , 2130969151 , 2130969152 , 2130969153 , 2130969154 , 2130969155 , 2130969157 , 2130969158 , 2130969159 , 2130969160 , 2130969161 , 2130969162 , 2130969163 , 2130969164 , 2130969165 , 2130969166 , 2130969167 , 2130969169 , 2130969170 , 2130969171 , 2130969172 , 2130969173 , 2130969174 , 2130969175 , 2130969176 , 2130969177 , 2130969180 , 2130969184 , 2130969241 , 2130969245 , 2130969251 , 2130969255};
  public static final int[] STYLEABLE_i2 = {16842927 , 16842948 , 16843046 , 16843047 , 16843048 , 2130968901 , 2130968903 , 2130969246 , 2130969443};
  public static final int[] STYLEABLE_j2 = {16842931 , 16842996 , 16842997 , 16843137};
  public static final int[] STYLEABLE_k2 = {2130969066 , 2130969070};
  public static final int[] STYLEABLE_l2 = {16843436 , 16843437};
  public static final int[] STYLEABLE_m2 = {2130968653 , 2130968654 , 2130968655 , 2130968656};
  public static final int[] STYLEABLE_n2 = {2130969208 , 2130969209 , 2130969210 , 2130969211 , 2130969212};
  public static final int[] STYLEABLE_o2 = {16843296};
  public static final int[] STYLEABLE_q2 = {16842964 , 16843191 , 16843192 , 16843193 , 16843194 , 16843237 , 2130968660 , 2130968661 , 2130968853 , 2130968929 , 2130969047 , 2130969049 , 2130969050 , 2130969051 , 2130969054 , 2130969055 , 2130969408 , 2130969432 , 2130969435 , 2130969498 , 2130969499};
  /**
   * Shares two ids with STYLEABLE_R0 at different positions: 2130969429 is position 1 here and 4
   * there, and 2130969453 is position 2 here and 6 there.
   */
  public static final int[] STYLEABLE_K2 = {2130968739 , 2130969429 , 2130969453};
  /**
   * Ends with 2130969703, one of the largest ids in these tables. Every id shown is below
   * Integer.MAX_VALUE (2147483647), so each fits a plain int literal.
   */
  public static final int[] STYLEABLE_O2 = {16843277 , 2130968879 , 2130968880 , 2130968881 , 2130968882 , 2130969315 , 2130969391 , 2130969701 , 2130969702 , 2130969703};
  public static final int[] STYLEABLE_X2 = {16843191 , 16843192 , 16843193 , 16843194 , 2130969081 , 2130969090 , 2130969091 , 2130969098 , 2130969099 , 2130969103};
  public static final int[] STYLEABLE_i3 = {16843237 , 2130968718 , 2130968741 , 2130968743 , 2130968744 , 2130968745 , 2130969408 , 2130969432 , 2130969435 , 2130969491 , 2130969498 , 2130969499};
  public static final int[] STYLEABLE_s3 = {2130968713 , 2130969668};
  /**
   * Holds the same two ids as STYLEABLE_s3, yet it is a separate array object: writing an element
   * of one does not change the other, and only Arrays.equals reports them equal. Its id at
   * position 1 is also the only id of STYLEABLE_c5.
   */
  public static final int[] STYLEABLE_v3 = {2130968713 , 2130969668};
  public static final int[] STYLEABLE_y3 = {2130969432 , 2130969435};
  public static final int[] STYLEABLE_B3 = {16843958 , 16844159 , 2130969188};
  /**
   * Differs from STYLEABLE_B3 only at position 0, where it holds 16842804 instead of 16843958.
   * Positions 1 and 2 select the same ids in both arrays.
   */
  public static final int[] STYLEABLE_F3 = {16842804 , 16844159 , 2130969188};
  public static final int[] STYLEABLE_J3 = {2130968781 , 2130969106};
  public static final int[] STYLEABLE_K3 = {2130969308 , 2130969504 , 2130969624};
  /**
   * Its first five ids also appear in STYLEABLE_P3, at positions 1, 2, 4, 5 and 6 there. Its last
   * id, 16843232, is not in STYLEABLE_P3.
   */
  public static final int[] STYLEABLE_O3 = {16842766 , 16842960 , 16843156 , 16843230 , 16843231 , 16843232};
  /**
   * Holds 23 ids: 13 smaller ones at positions 0 to 12, then 10 larger ones at positions 13 to 22.
   * Position 13 selects 2130968591.
   */
  public static final int[] STYLEABLE_P3 = {16842754 , 16842766 , 16842960 , 16843014 , 16843156 , 16843230 , 16843231 , 16843233 , 16843234 , 16843235 , 16843236 , 16843237 , 16843375 , 2130968591 , 2130968611 , 2130968613 , 2130968630 , 2130968830 , 2130969054 , 2130969055 , 2130969317 , 2130969441 , 2130969642};
  public static final int[] STYLEABLE_Q3 = {16842926 , 16843052 , 16843053 , 16843054 , 16843055 , 16843056 , 16843057 , 2130969379 , 2130969501};
  public static final int[] STYLEABLE_R3 = {2130969256 , 2130969257 , 2130969258 , 2130969259 , 2130969260 , 2130969261};
  public static final int[] STYLEABLE_S3 = {2130968633 , 2130968634 , 2130968910 , 2130969284 , 2130969286 , 2130969346 , 2130969384 , 2130969385 , 2130969386 , 2130969657};
  public static final int[] STYLEABLE_T3 = {2130969320 , 2130969323};
  public static final int[] STYLEABLE_U3 = {2130968638 , 2130968867 , 2130969114 , 2130969262 , 2130969285 , 2130969445};
  public static final int[] STYLEABLE_V3 = {2130968883 , 2130969115};
  public static final int[] STYLEABLE_W3 = {2130969553 , 2130969554 , 2130969555};
  public static final int[] STYLEABLE_X3 = {2130968660 , 2130968929 , 2130969080 , 2130969085 , 2130969086 , 2130969089 , 2130969101 , 2130969102 , 2130969103 , 2130969111 , 2130969247};
  public static final int[] STYLEABLE_j4 = {2130969029 , 2130969248};
  /**
   * Holds 23 ids. 2130969029, the first id of STYLEABLE_j4, is position 4 here.
   */
  public static final int[] STYLEABLE_k4 = {16842964 , 16842973 , 16843039 , 2130968929 , 2130969029 , 2130969080 , 2130969082 , 2130969084 , 2130969085 , 2130969086 , 2130969087 , 2130969090 , 2130969091 , 2130969092 , 2130969093 , 2130969094 , 2130969095 , 2130969096 , 2130969100 , 2130969103 , 2130969247 , 2130969432 , 2130969435};
  public static final int[] STYLEABLE_l4 = {2130968778 , 2130969552};
  public static final int[] STYLEABLE_m4 = {2130968643 , 2130968905 , 2130968908 , 2130968909 , 2130969187 , 2130969237 , 2130969244 , 2130969290 , 2130969313 , 2130969325 , 2130969409 , 2130969475 , 2130969476 , 2130969477 , 2130969478 , 2130969479 , 2130969643 , 2130969644 , 2130969645};
  public static final int[] STYLEABLE_n4 = {16843126 , 16843465 , 2130969328};
  public static final int[] STYLEABLE_o4 = {2130969488};
  public static final int[] STYLEABLE_p4 = {16842972 , 16843551 , 2130969156 , 2130969285 , 2130969677};
  public static final int[] STYLEABLE_q4 = {2130969231};
  public static final int[] STYLEABLE_s4 = {2130969253 , 2130969670};
  public static final int[] STYLEABLE_t4 = {2130969330 , 2130969336};
  public static final int[] STYLEABLE_u4 = {16842948 , 16842987 , 16842993 , 2130968977 , 2130968978 , 2130968979 , 2130968980 , 2130968981 , 2130969116 , 2130969404 , 2130969459 , 2130969481};
  public static final int[] STYLEABLE_v4 = {2130969075};
  public static final int[] STYLEABLE_w4 = {2130968676};
  public static final int[] STYLEABLE_y4 = {16842970 , 16843039 , 16843296 , 16843364 , 2130968783 , 2130968820 , 2130968884 , 2130969025 , 2130969056 , 2130969113 , 2130969387 , 2130969388 , 2130969418 , 2130969419 , 2130969502 , 2130969511 , 2130969678};
  public static final int[] STYLEABLE_z4 = {2130968848 , 2130968849 , 2130968850 , 2130968851 , 2130968852 , 2130968854 , 2130968855 , 2130968856 , 2130968857 , 2130968858};
  /**
   * Positions 0 to 6 hold the consecutive ids 2130968837 to 2130968843. Five of these also appear
   * in STYLEABLE_a0, shifted: 2130968840 is position 3 here and position 10 there.
   */
  public static final int[] STYLEABLE_K4 = {2130968837 , 2130968838 , 2130968839 , 2130968840 , 2130968841 , 2130968842 , 2130968843 , 2130969432 , 2130969435 , 2130969498 , 2130969499};
  public static final int[] STYLEABLE_L4 = {16842766 , 16842788 , 16843078 , 16843486 , 16843487 , 2130969027 , 2130969028 , 2130969109 , 2130969110 , 2130969606 , 2130969607 , 2130969608 , 2130969609 , 2130969610 , 2130969614 , 2130969615 , 2130969616 , 2130969620 , 2130969647 , 2130969648 , 2130969649 , 2130969651};
  public static final int[] STYLEABLE_M4 = {2130969456 , 2130969457 , 2130969458};
  public static final int[] STYLEABLE_N4 = {16843039 , 2130968612 , 2130968636 , 2130968657 , 2130968660 , 2130968661 , 2130968929 , 2130969238};
  public static final int[] STYLEABLE_W4 = {16842930 , 16843126 , 16843131 , 16843362 , 2130969363};
  public static final int[] STYLEABLE_X4 = {16842960 , 2130968828};
  /**
   * Has the same contents as STYLEABLE_h, but it is a separate array, so an element written
   * through either field is not seen through the other.
   */
  public static final int[] STYLEABLE_Y4 = {16843036 , 16843156 , 16843157 , 16843158 , 16843532 , 16843533};
  /**
   * This single id is also position 1 of STYLEABLE_i and position 0 of STYLEABLE_j.
   */
  public static final int[] STYLEABLE_Z4 = {16843161};
  public static final int[] STYLEABLE_a5 = {2130968885};
  public static final int[] STYLEABLE_b5 = {16843044 , 16843045 , 16843074 , 2130969447 , 2130969474 , 2130969516 , 2130969517 , 2130969521 , 2130969611 , 2130969612 , 2130969613 , 2130969646 , 2130969653 , 2130969654};
  /**
   * This single id is also position 1 of both STYLEABLE_s3 and STYLEABLE_v3.
   */
  public static final int[] STYLEABLE_c5 = {2130969668};
  public static final int[] STYLEABLE_d5 = {16842754 , 16842994 , 16843087};
  /**
   * Holds 26 ids drawn from a consecutive run that skips 2130969547. Position 22 holds 2130969546,
   * and position 23 jumps to 2130969548.
   */
  public static final int[] STYLEABLE_e5 = {2130969524 , 2130969525 , 2130969526 , 2130969527 , 2130969528 , 2130969529 , 2130969530 , 2130969531 , 2130969532 , 2130969533 , 2130969534 , 2130969535 , 2130969536 , 2130969537 , 2130969538 , 2130969539 , 2130969540 , 2130969541 , 2130969542 , 2130969543 , 2130969544 , 2130969545 , 2130969546 , 2130969548 , 2130969549 , 2130969550};
  /**
   * Holds 16 ids. The first 12 are the smaller ones, and positions 12 to 15 hold four ids that
   * STYLEABLE_A also holds at 16, 17, 20 and 21.
   */
  public static final int[] STYLEABLE_f5 = {16842901 , 16842902 , 16842903 , 16842904 , 16842906 , 16842907 , 16843105 , 16843106 , 16843107 , 16843108 , 16843692 , 16844165 , 2130969007 , 2130969017 , 2130969556 , 2130969592};
  public static final int[] STYLEABLE_t5 = {2130969589};
  /**
   * Holds exactly 65 ids, so positions 0 to 64 are valid. Position 64 selects 2130969510, and 65
   * is out of range.
   */
  public static final int[] STYLEABLE_v5 = {16842766 , 16842906 , 16843039 , 16843071 , 16843088 , 2130968689 , 2130968690 , 2130968691 , 2130968692 , 2130968693 , 2130968694 , 2130968695 , 2130968696 , 2130968697 , 2130968698 , 2130968699 , 2130968859 , 2130968860 , 2130968861 , 2130968862 , 2130968863 , 2130968864 , 2130968939 , 2130968940 , 2130968941 , 2130968942 , 2130968943 , 2130968944 , 2130968950 , 2130968951 , 2130968952 , 2130968953 , 2130968954 , 2130968955 , 2130968956 , 2130968959 , 2130969031 , 2130969032 , 2130969033 , 2130969034 , 2130969039 , 2130969040 , 2130969041 , 2130969042 , 2130969341 , 2130969342 , 2130969343 , 2130969344 , 2130969345 , 2130969356 , 2130969357 , 2130969358 , 2130969376 , 2130969377 , 2130969378 , 2130969432 , 2130969435 , 2130969483 , 2130969484 , 2130969485 , 2130969486 , 2130969487 , 2130969508 , 2130969509 , 2130969510};
  public static final int[] STYLEABLE_H6 = {16842804 , 2130968945 , 2130968946};
  /**
   * Holds 30 ids at positions 0 to 29. The six consecutive ids 2130968831 to 2130968836 sit at
   * positions 5 to 10 here and 3 to 8 in STYLEABLE_a.
   */
  public static final int[] STYLEABLE_L6 = {16842927 , 16843072 , 2130968707 , 2130968791 , 2130968792 , 2130968831 , 2130968832 , 2130968833 , 2130968834 , 2130968835 , 2130968836 , 2130969206 , 2130969207 , 2130969239 , 2130969247 , 2130969306 , 2130969307 , 2130969363 , 2130969503 , 2130969505 , 2130969506 , 2130969623 , 2130969627 , 2130969628 , 2130969629 , 2130969630 , 2130969631 , 2130969632 , 2130969633 , 2130969634};
  public static final int[] STYLEABLE_M6 = {16842804 , 16842965 , 16842998 , 16843071 , 16843072 , 16843087 , 2130968660};
  public static final int[] STYLEABLE_N6 = {16843552 , 16843553 , 16843554 , 16843555 , 16843556 , 16843557 , 16843558 , 16843559 , 16843560 , 16843770 , 16843840 , 2130969655};
  public static final int[] STYLEABLE_O6 = {16842960 , 2130968650 , 2130968824 , 2130968825 , 2130968924 , 2130969115 , 2130969282 , 2130969346 , 2130969482 , 2130969656 , 2130969658};
  public static final int[] STYLEABLE_P6 = {2130968828 , 2130969400 , 2130969401 , 2130969402 , 2130969403};
  public static final int[] STYLEABLE_Q6 = {16842752 , 16842970 , 2130969332 , 2130969335 , 2130969603};
  public static final int[] STYLEABLE_R6 = {16842964 , 2130968660 , 2130968661};
  public static final int[] STYLEABLE_S6 = {16842948};
  /**
   * The last table, with three ids at positions 0 to 2. Its first id, 16842960, also opens
   * STYLEABLE_X4 and STYLEABLE_O6.
   */
  public static final int[] STYLEABLE_T6 = {16842960 , 16842994 , 16842995};
}
