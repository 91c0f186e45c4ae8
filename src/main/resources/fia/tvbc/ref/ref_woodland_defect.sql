-- Woodland species, western biomass and regional wood defect rows. Sample values: specific
-- gravities, bark shares and carbon ratios are rounded figures for each genus, and the
-- northeastern board-foot cull means are a sample, not published tables.
INSERT INTO ref_species (spcd, species_symbol, sftwd_hrdwd, jenkins_spgrpcd,
  jenkins_sapling_adjustment, wood_spgr_greenvol_drywt, bark_spgr_greenvol_drywt, bark_vol_pct,
  carbon_ratio_live, woodland) VALUES
  (63, 'JUDE2', 'S', 10, 0.95, 0.48, 0.40, 14.0, 0.52, 'Y'),
  (64, 'JUOC', 'S', 10, 0.95, 0.44, 0.40, 14.0, 0.52, 'Y'),
  (65, 'JUOS', 'S', 10, 0.95, 0.50, 0.40, 14.0, 0.52, 'Y'),
  (66, 'JUSC2', 'S', 10, 0.95, 0.46, 0.40, 14.0, 0.52, 'Y'),
  (69, 'JUMO', 'S', 10, 0.95, 0.50, 0.40, 14.0, 0.52, 'Y'),
  (106, 'PIED', 'S', 4, 0.95, 0.50, 0.42, 12.0, 0.52, 'Y'),
  (133, 'PIMO', 'S', 4, 0.95, 0.50, 0.42, 12.0, 0.52, 'Y'),
  (475, 'CELE3', 'H', 10, 0.95, 0.78, 0.50, 10.0, 0.48, 'Y'),
  (755, 'PROSO', 'H', 10, 0.95, 0.70, 0.50, 12.0, 0.48, 'Y'),
  (800, 'QUERC', 'H', 10, 0.95, 0.62, 0.50, 14.0, 0.48, 'Y'),
  (814, 'QUGA', 'H', 10, 0.95, 0.64, 0.50, 14.0, 0.48, 'Y'),
  (15, 'ABCO', 'S', 3, 0.95, 0.37, 0.45, 13.0, 0.51, 'N'),
  (531, 'FAGR', 'H', 9, 0.95, 0.56, 0.52, 7.0, 0.48, 'N'),
  (802, 'QUAL', 'H', 9, 0.95, 0.60, 0.55, 15.0, 0.48, 'N'),
  (833, 'QURU', 'H', 9, 0.95, 0.56, 0.55, 15.0, 0.48, 'N'),
  (835, 'QUST', 'H', 9, 0.95, 0.60, 0.55, 15.0, 0.48, 'N'),
  (837, 'QUVE', 'H', 9, 0.95, 0.56, 0.55, 15.0, 0.48, 'N');

-- S22 woodland: missing top from cullmstop, defects subtracted; D016 cull, D022 cull + cullform.
-- S27 woodland: cull read directly. S24: eastern sawtimber on the NSVB path, board feet from
-- BD000049 with the D005, D008, D011 and D013 board-foot defects.
INSERT INTO ref_species_config (config_id, species_num, volts_eq, biomass_eq, snd_vol_defect) VALUES
  ('S22', 63, 'CU064004', '000019', 'D022'),
  ('S22', 64, 'CU064003', '000017', 'D016'),
  ('S22', 65, 'CU065002', '000018', 'D022'),
  ('S22', 66, 'CU066001', '000017', 'D016'),
  ('S22', 69, 'CU064006', '000017', 'D016'),
  ('S22', 106, 'CU106005', '000017', 'D016'),
  ('S22', 133, 'CU133001', '000018', 'D022'),
  ('S22', 475, 'CU475001', '000017', 'D016'),
  ('S22', 755, 'CU755001', '000017', 'D022'),
  ('S22', 800, 'CU800002', '000018', 'D016'),
  ('S22', 814, 'CU814001', '000017', 'D022'),
  ('S27', 65, 'CU065002', '000017', NULL),
  ('S27', 814, 'CU814001', '000018', NULL);

-- S27 in Puerto Rico (regional path, woodland 'N'): cubic volume from the Caribbean equation
-- CU000122 of tabonuco (DAEX, 1104), biomass 000019 of total and 002019 of merchantable volume.
INSERT INTO ref_species_config (config_id, species_num, cf_vol_eq, cf_vol_sp, volts_eq, volts_spn,
  biomass_eq, biomass_merch_eq) VALUES
  ('S27', 15, 'CU000122', 'DAEX', 'CU000122', 1104, '000019', '002019');

INSERT INTO ref_species_config (config_id, species_num, bf_vol_eq, bf_vol_defect) VALUES
  ('S24', 531, 'BD000049', 'D005'),
  ('S24', 802, 'BD000049', 'D008'),
  ('S24', 833, 'BD000049', 'D011'),
  ('S24', 835, 'BD000049', 'D013'),
  ('S24', 837, 'BD000049', 'D013');

-- Northeastern average board-foot cull (percent) of live growing-stock trees by 2-inch class
-- (24 = 23.0 inches and up): species groups 14 (white oaks) and 15 (red oaks), then softwood
-- and hardwood rows for species in no group (837 here).
INSERT INTO ref_taper_spgrp_ners (spgrp, spcd) VALUES (14, 802), (14, 835), (15, 833);

INSERT INTO ref_means_cullbf_sppgrp_ners (spgrp18, statuscd, dclass, treeclcd, cullbf) VALUES
  (14, 1, 10, 2, 3.0), (14, 1, 12, 2, 3.8), (14, 1, 14, 2, 4.6), (14, 1, 16, 2, 5.5),
  (14, 1, 18, 2, 6.4), (14, 1, 20, 2, 7.4), (14, 1, 22, 2, 8.4), (14, 1, 24, 2, 9.5),
  (15, 1, 10, 2, 4.0), (15, 1, 12, 2, 4.9), (15, 1, 14, 2, 5.9), (15, 1, 16, 2, 6.9),
  (15, 1, 18, 2, 8.0), (15, 1, 20, 2, 9.2), (15, 1, 22, 2, 10.4), (15, 1, 24, 2, 11.7);

INSERT INTO ref_means_cullbf_swhw_ners (hwsw, statuscd, dclass, treeclcd, cullbf) VALUES
  ('S', 1, 10, 2, 2.5), ('S', 1, 12, 2, 3.0), ('S', 1, 14, 2, 3.6), ('S', 1, 16, 2, 4.2),
  ('S', 1, 18, 2, 4.9), ('S', 1, 20, 2, 5.6), ('S', 1, 22, 2, 6.4), ('S', 1, 24, 2, 7.2),
  ('H', 1, 10, 2, 5.0), ('H', 1, 12, 2, 6.0), ('H', 1, 14, 2, 7.0), ('H', 1, 16, 2, 8.1),
  ('H', 1, 18, 2, 9.2), ('H', 1, 20, 2, 10.4), ('H', 1, 22, 2, 11.6), ('H', 1, 24, 2, 12.9);
