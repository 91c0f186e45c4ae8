-- Board-foot equation inputs, one row for every BD code routed in GetRegionalEstimate.get_rgnl_volume.
-- ht_inputs: TS passes total height, SL the sawlog height (bf_vol_eq only; volbs_eq always gets
-- total height). vol_inputs: CV4 passes gross merchantable cubic as cu, CVS gross sawlog cubic,
-- CVT total cubic above the stump as cvt; NULL where the equation takes no cubic volume. The han
-- equations take a cubic volume to a 6-inch top: CVS (7-inch top) for softwoods, CV4 for aspen,
-- whose sawlog top is 9 inches.
INSERT INTO ref_tree_rgnl_eqn (est_type, eqn, ht_inputs, vol_inputs) VALUES
  ('VOLBF', 'BD000041', 'SL', NULL),
  ('VOLBF', 'BD000042', 'TS', NULL),
  ('VOLBF', 'BD000043', 'TS', NULL),
  ('VOLBF', 'BD000044', 'TS', 'CVS'),
  ('VOLBF', 'BD000045', 'TS', 'CVS'),
  ('VOLBF', 'BD000046', 'TS', NULL),
  ('VOLBF', 'BD000047', 'TS', NULL),
  ('VOLBF', 'BD000049', 'TS', 'CV4'),
  ('VOLBF', 'BD000086', 'TS', NULL),
  ('VOLBF', 'BD000087', 'TS', NULL),
  ('VOLBF', 'BD000090', 'TS', NULL),
  ('VOLBF', 'BD000091', 'TS', NULL),
  ('VOLBF', 'BD000103', 'TS', 'CV4,CVT'),
  ('VOLBF', 'BD000104', 'TS', 'CV4,CVT'),
  ('VOLBF', 'BD000105', 'TS', 'CV4,CVT'),
  ('VOLBF', 'BD000106', 'TS', 'CV4,CVT'),
  ('VOLBF', 'BD000107', 'TS', 'CV4,CVT'),
  ('VOLBF', 'BD015001', 'TS', 'CVS'),
  ('VOLBF', 'BD015002', 'TS', 'CVS'),
  ('VOLBF', 'BD015010', 'TS', 'CVS'),
  ('VOLBF', 'BD015011', 'TS', 'CVS'),
  ('VOLBF', 'BD093001', 'TS', NULL),
  ('VOLBF', 'BD093002', 'TS', 'CVS'),
  ('VOLBF', 'BD093003', 'TS', NULL),
  ('VOLBF', 'BD093004', 'TS', 'CVS'),
  ('VOLBF', 'BD108006', 'TS', NULL),
  ('VOLBF', 'BD108007', 'TS', NULL),
  ('VOLBF', 'BD113001', 'TS', 'CVS'),
  ('VOLBF', 'BD113002', 'TS', 'CVS'),
  ('VOLBF', 'BD122001', 'TS', NULL),
  ('VOLBF', 'BD122002', 'TS', NULL),
  ('VOLBF', 'BD122005', 'TS', 'CVS'),
  ('VOLBF', 'BD122006', 'TS', 'CVS'),
  ('VOLBF', 'BD122016', 'TS', NULL),
  ('VOLBF', 'BD122017', 'TS', NULL),
  ('VOLBF', 'BD122023', 'TS', 'CVS'),
  ('VOLBF', 'BD122024', 'TS', 'CVS'),
  ('VOLBF', 'BD202001', 'TS', 'CVS'),
  ('VOLBF', 'BD202002', 'TS', 'CVS'),
  ('VOLBF', 'BD202018', 'TS', 'CVS'),
  ('VOLBF', 'BD202019', 'TS', 'CVS'),
  ('VOLBF', 'BD746001', 'TS', NULL),
  ('VOLBF', 'BD746002', 'TS', 'CV4'),
  ('VOLBF', 'BD746003', 'TS', NULL),
  ('VOLBF', 'BD746004', 'TS', 'CV4'),
  ('VOLBF', 'BD999999', 'TS', NULL);

-- Species reaching the board-foot classes on the NSVB path. Their NSVB volumes fall back to the
-- Jenkins-group rows. Species properties are samples (specific gravities, bark percent, carbon
-- ratio, sapling adjustment), not published figures.
INSERT INTO ref_species (spcd, species_symbol, sftwd_hrdwd, jenkins_spgrpcd, jenkins_sapling_adjustment,
  wood_spgr_greenvol_drywt, bark_spgr_greenvol_drywt, bark_vol_pct, carbon_ratio_live, woodland) VALUES
  (93, 'PIEN', 'S', 5, 0.58, 0.33, 0.38, 11.0, 0.504, 'N'),
  (94, 'PIGL', 'S', 5, 0.58, 0.37, 0.40, 10.0, 0.504, 'N'),
  (122, 'PIPO', 'S', 4, 0.58, 0.38, 0.35, 17.0, 0.509, 'N'),
  (129, 'PIST', 'S', 4, 0.60, 0.34, 0.40, 15.0, 0.497, 'N'),
  (263, 'TSHE', 'S', 3, 0.57, 0.42, 0.45, 14.0, 0.502, 'N'),
  (318, 'ACSA3', 'H', 9, 0.62, 0.56, 0.55, 12.0, 0.486, 'N'),
  (762, 'PRSE2', 'H', 8, 0.62, 0.47, 0.50, 10.0, 0.485, 'N');

-- BFLS Lake States / Northeast: white pine scott_bd (bd) and srs_bd (bs); sugar maple stone_bd
-- and hahn_bd; black cherry east1_int_bd and east1_bd.
-- BFRM northern Rockies: Engelmann spruce Kemp fia_bd and fia_ibd; ponderosa pine pipo1_han_bd
-- and pipo_my_bd. BFAK Alaska: white spruce larson_sv6 and larson_iv6; western hemlock demars_sv
-- and demars_iv (bf_vol_geosub NULL: the profile of the tree's own ecodivision). BFNW Pacific
-- Northwest: western hemlock and Engelmann spruce through the tarif rules.
INSERT INTO ref_species_config (config_id, species_num, bf_vol_eq, bf_vol_geosub, volbs_eq) VALUES
  ('BFLS', 129, 'BD000041', NULL, 'BD000049'),
  ('BFLS', 318, 'BD000042', NULL, 'BD000043'),
  ('BFLS', 762, 'BD000044', NULL, 'BD000045'),
  ('BFRM', 93, 'BD000046', NULL, 'BD000047'),
  ('BFRM', 122, 'BD122005', NULL, 'BD122002'),
  ('BFAK', 94, 'BD000086', NULL, 'BD000087'),
  ('BFAK', 263, 'BD000090', NULL, 'BD000091'),
  ('BFNW', 263, 'BD000105', NULL, 'BD000103'),
  ('BFNW', 93, 'BD000104', NULL, 'BD000106');
