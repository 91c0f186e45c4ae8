-- Pacific Islands (config S26LPI, Hawaii) and Caribbean (config S33, Puerto Rico) species.
-- The species codes (>= 1000) and symbols are this file's own, not official codes. Specific
-- gravities, bark values, carbon fractions and sapling adjustments are approximate sample values.
INSERT INTO ref_species (spcd, species_symbol, sftwd_hrdwd, jenkins_spgrpcd, jenkins_sapling_adjustment,
    wood_spgr_greenvol_drywt, bark_spgr_greenvol_drywt, bark_vol_pct, carbon_ratio_live, woodland) VALUES
  (1001, 'MEPO', 'H', 8, 0.6, 0.70, 0.50, 12.0, 0.47, 'N'),  -- ohia lehua
  (1002, 'ACKO', 'H', 8, 0.6, 0.55, 0.45, 12.0, 0.47, 'N'),  -- koa
  (1101, 'PRMO', 'H', 8, 0.6, 0.30, 0.40, 10.0, 0.47, 'N'),  -- sierra palm
  (1102, 'RHMA', 'H', 8, 0.6, 0.85, 0.60, 15.0, 0.47, 'N'),  -- red mangrove
  (1103, 'LARA', 'H', 8, 0.6, 0.60, 0.50, 15.0, 0.47, 'N'),  -- white mangrove
  (1104, 'DAEX', 'H', 8, 0.6, 0.52, 0.45, 12.0, 0.47, 'N'),  -- tabonuco
  (1105, 'CESC', 'H', 6, 0.6, 0.35, 0.35, 12.0, 0.47, 'N'),  -- yagrumo hembra
  (1106, 'BUSI', 'H', 8, 0.6, 0.30, 0.35, 15.0, 0.47, 'N');  -- gumbo limbo

-- Hawaii: CU000153 total stem and CU000143 4-inch top volume; biomass 000123 (Chave et al. 2014)
-- or 000130 (component ratio), both total aboveground.
INSERT INTO ref_species_config (config_id, species_num, volts_eq, cf_vol_eq, biomass_eq, biomass_merch_eq) VALUES
  ('S26LPI', 1001, 'CU000153', 'CU000143', '000123', NULL),
  ('S26LPI', 1002, 'CU000153', 'CU000143', '000130', NULL);

-- Puerto Rico: one equation gives the stem volume, so it serves both volume columns.
INSERT INTO ref_species_config (config_id, species_num, volts_eq, cf_vol_eq, biomass_eq, biomass_merch_eq) VALUES
  ('S33', 1101, 'CU000122', 'CU000122', '000106', NULL),
  ('S33', 1104, 'CU000122', 'CU000122', '000103', NULL),
  ('S33', 1105, 'CU000122', 'CU000122', '000104', NULL),
  ('S33', 1102, 'CU000123', 'CU000123', '000107', NULL),
  ('S33', 1103, 'CU000123', 'CU000123', '000108', NULL),
  ('S33', 1106, 'CU000123', 'CU000123', '000105', NULL);

-- Broken-top taper cull of the S33 species: all use the stem of taper species 1104.
INSERT INTO ref_spcd_lookup_srs (ssp, taper_species, taper_group) VALUES
  (1101, 1104, 2), (1102, 1104, 2), (1103, 1104, 2), (1104, 1104, 2), (1105, 1104, 2), (1106, 1104, 2);

-- Sample coefficients (not published values) for the segmented stem profile of
-- DefectEqnRgnlMissingTop.taper_cull_calc_srs: dob at 17.3 ft = 1.06 * dia / (1 + e^-1.5)
-- = 0.867 dia, butt swell c = 0.3 with r = 5 and s = 3, p = e, upper segments joined at a1 = 0.5
-- and a2 = 0.2 of (ht - 17.3) from the tip with exponents q1 = 1.0, q2 = 1.5, q3 = 2.0.
INSERT INTO ref_coef_taper_srs (species_code, name,
    rcjspo1, rcjspo2, rcjspo3, rcjspo4, rcjspo5, rcjspo6, rcjspo7, rcjspo8, rcjspo9, rcjspo10,
    rcjspo11, rcjspo12, rcjspo13, rcjspo14, rcjspo15,
    q102030a10201, q102030a10202, q102030a10203, q102030a10204, q102030a10205, q102030a10206,
    q102030a10207, q102030a10208, q102030a10209, q102030a102010, q102030a102011, q102030a102012,
    q102030a102013, q102030a102014, q102030a102015,
    dibob1, dibob2, dibob3, dibob4, dibob5, dibob6, dibob7,
    bhszbf9, bhszbf10, bhszbf11, bhszbf12) VALUES
  (1104, 'Combined',
    5.0, 0.0, 0.0, 0.3, 0.0, 0.0, 2.0, 0.0, 0.0, 3.0,
    0.0, 0.0, 1.0, 0.0, 0.0,
    1.0, 0.0, 0.0, 1.5, 0.0, 0.0,
    2.0, 0.0, 0.0, 0.0, 0.0, 0.0,
    -0.405465, 0.0, 0.0,
    0.0, 0.0, 1.5, 0.0, 0.0, 0.0, 0.0,
    0.0, 1.06, 0.0, 0.0);
